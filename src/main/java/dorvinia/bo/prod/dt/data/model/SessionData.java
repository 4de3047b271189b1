package dorvinia.bo.prod.dt.data.model;

/**
 * The pending forecast handed from the points list to the ticket: the points row sets it with
 * setId (forecast id) and setDetail (fixture id), Pronostico reads them as getUserCode and
 * getUserKey.
 */
public class SessionData {

    private String userCode;
    private String userKey;

    public String getUserCode() { return userCode; }
    public String getUserKey() { return userKey; }
    public void setId(String id) { this.userCode = id; }
    public void setDetail(String detail) { this.userKey = detail; }
}
