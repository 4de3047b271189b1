package dorvinia.bo.prod.dt.data.model;

/**
 * One prize of a match (premios): FixtureParser and PrizesHandler fill it, Premios reads the
 * title as getName and the image address as getImageUrl.
 */
public class Prize {

    private String descripcion;
    private String idPremio;
    private String tituloPremio;
    private String urlImagenPremio;

    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public String getIdPremio() { return idPremio; }
    public void setIdPremio(String idPremio) { this.idPremio = idPremio; }
    public String getTituloPremio() { return tituloPremio; }
    public void setTituloPremio(String tituloPremio) { this.tituloPremio = tituloPremio; }
    public String getUrlImagenPremio() { return urlImagenPremio; }
    public void setUrlImagenPremio(String urlImagenPremio) { this.urlImagenPremio = urlImagenPremio; }

    public String getName() { return tituloPremio; }
    public String getImageUrl() { return urlImagenPremio; }
}
