/*
 * Keeps one forecast as text fields set by the parser, and the English aliases return the same
 * fields: getSummary gives the date text and getCode gives codigoApuesta.
 */
package dorvinia.bo.prod.dt.data.model;

/**
 * A forecast of the participant (pronosticosPendientes / pronosticosRealizados): ForecastParser
 * fills it, the points list reads it under getId/getDetail/getTitle/getSummary/getCode/getStatus.
 * The id is the forecast id (idApuesta), the detail the match it is on (idFixture).
 */
public class Forecast {

    private String codigoApuesta;
    private String fechaApuestaLit;
    private String idApuesta;
    /**
     * nombreCliente has only its Spanish getter; no English alias returns it.
     */
    private String nombreCliente;
    private String tituloApuesta;
    private String idFixture;
    /**
     * status has no Spanish alias, and getStatus returns null when the parser never set it.
     */
    private String status;

    public String getCodigoApuesta() { return codigoApuesta; }
    public void setCodigoApuesta(String codigoApuesta) { this.codigoApuesta = codigoApuesta; }
    public String getFechaApuestaLit() { return fechaApuestaLit; }
    public void setFechaApuestaLit(String fechaApuestaLit) { this.fechaApuestaLit = fechaApuestaLit; }
    public String getIdApuesta() { return idApuesta; }
    public void setIdApuesta(String idApuesta) { this.idApuesta = idApuesta; }
    public String getNombreCliente() { return nombreCliente; }
    public void setNombreCliente(String nombreCliente) { this.nombreCliente = nombreCliente; }
    public String getTituloApuesta() { return tituloApuesta; }
    public void setTituloApuesta(String tituloApuesta) { this.tituloApuesta = tituloApuesta; }
    public String getIdFixture() { return idFixture; }
    public void setIdFixture(String idFixture) { this.idFixture = idFixture; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    /**
     * getId and getDetail both return ids as text, one for the forecast and one for the match, and
     * no type tells them apart, so they must not be swapped.
     */
    public String getId() { return idApuesta; }
    public String getDetail() { return idFixture; }
    public String getTitle() { return tituloApuesta; }
    public String getSummary() { return fechaApuestaLit; }
    public String getCode() { return codigoApuesta; }
}
