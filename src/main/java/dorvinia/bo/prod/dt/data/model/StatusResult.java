/*
 * Holds a reply's verdict and message; getStatus and getMessage return the same two fields as
 * getRespuesta and getMensaje, so either name pair reads them.
 */
package dorvinia.bo.prod.dt.data.model;

/**
 * A server reply's verdict: respuesta ("OK" or not) and mensaje.
 */
public class StatusResult {

    private String respuesta;
    private String mensaje;

    public String getRespuesta() { return respuesta; }
    public void setRespuesta(String respuesta) { this.respuesta = respuesta; }
    public String getMensaje() { return mensaje; }
    public void setMensaje(String mensaje) { this.mensaje = mensaje; }

    public String getStatus() { return respuesta; }
    public String getMessage() { return mensaje; }
}
