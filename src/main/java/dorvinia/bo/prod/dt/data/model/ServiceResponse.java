package dorvinia.bo.prod.dt.data.model;

import java.util.List;

/**
 * Result of a service call: status ("OK"/"NOK"), message, kind (1 info, 2 warning, 3 error),
 * title and payload. getBody reads the payload as a list.
 */
public class ServiceResponse {

    private String status;
    private String message;
    private Integer type;
    private String title;
    private Object data;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }

    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public Object getData() { return data; }
    public List getBody() { return (List) data; }
    public void setData(Object data) { this.data = data; }

    // Codes of a minute-by-minute request, copied from its reply for the Si/No answer.
    private String userCode;
    private String matchCode;
    public String getUserCode() { return userCode; }
    public void setUserCode(String userCode) { this.userCode = userCode; }
    public String getMatchCode() { return matchCode; }
    public void setMatchCode(String matchCode) { this.matchCode = matchCode; }
}
