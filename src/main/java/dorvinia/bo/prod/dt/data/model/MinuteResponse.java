package dorvinia.bo.prod.dt.data.model;

import java.util.List;

/**
 * Reply to the minute-by-minute request and to a bet, filled by PrizesHandler. idSolicitud and
 * instancia are the codes the Si/No answer sends back (updateDt's builder puts them in idApuesta
 * and instancia): read as getUserCode and getMatchCode; Premios shows idSolicitud as the code.
 */
public class MinuteResponse {

    private String respuesta;
    private String idSolicitud;
    private String instancia;
    private String mensaje;
    private String textoPremios;
    private String tituloPremios;
    private List<Prize> premios;

    public String getRespuesta() { return respuesta; }
    public void setRespuesta(String respuesta) { this.respuesta = respuesta; }
    public String getIdSolicitud() { return idSolicitud; }
    public void setIdSolicitud(String idSolicitud) { this.idSolicitud = idSolicitud; }
    public String getInstancia() { return instancia; }
    public void setInstancia(String instancia) { this.instancia = instancia; }
    public String getMensaje() { return mensaje; }
    public void setMensaje(String mensaje) { this.mensaje = mensaje; }
    public String getTextoPremios() { return textoPremios; }
    public void setTextoPremios(String textoPremios) { this.textoPremios = textoPremios; }
    public String getTituloPremios() { return tituloPremios; }
    public void setTituloPremios(String tituloPremios) { this.tituloPremios = tituloPremios; }
    public void setPremios(List premios) { this.premios = premios; }

    public String getStatus() { return respuesta; }
    public String getMessage() { return mensaje; }
    public String getUserCode() { return idSolicitud; }
    public String getMatchCode() { return instancia; }
    public String getCode() { return idSolicitud; }
    public String getTitle() { return tituloPremios; }
    public String getDescription() { return textoPremios; }
    public List<Prize> getPrizes() { return premios; }
}
