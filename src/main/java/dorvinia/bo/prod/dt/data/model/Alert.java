/*
 * Keeps one stadium as plain mutable state: setters store each value, and the English getters
 * return the same fields as the Spanish ones, so a later setter call changes what both names
 * report.
 */
package dorvinia.bo.prod.dt.data.model;

/**
 * A stadium (stadiumDao): StadiumHandler fills it under the reply's names, the stadium screens
 * read it under getName/getCapacity/getDescription/getImageUrl.
 */
public class Alert {

    private String capacidad;
    private String descripcion;
    private int idStadium;
    private String nombreStadium;
    private String urlFotografia;

    public String getCapacidad() { return capacidad; }
    public void setCapacidad(String capacidad) { this.capacidad = capacidad; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public void setIdStadium(int idStadium) { this.idStadium = idStadium; }
    public String getNombreStadium() { return nombreStadium; }
    public void setNombreStadium(String nombreStadium) { this.nombreStadium = nombreStadium; }
    public String getUrlFotografia() { return urlFotografia; }
    public void setUrlFotografia(String urlFotografia) { this.urlFotografia = urlFotografia; }

    /**
     * The aliases hold no logic, and capacity stays text, so a caller that needs a number must
     * parse it and deal with a null or non-numeric value itself.
     */
    public String getName() { return nombreStadium; }
    public String getCapacity() { return capacidad; }
    public String getDescription() { return descripcion; }
    public String getImageUrl() { return urlFotografia; }
}
