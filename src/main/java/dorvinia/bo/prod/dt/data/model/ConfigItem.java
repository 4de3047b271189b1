/*
 * Keeps one news item as text fields written by setters, and the English getters alias the same
 * fields: getLink is urlFuente, getContent is descripcion and getSummary is resumen.
 */
package dorvinia.bo.prod.dt.data.model;

/**
 * A news item (noticiaDao): NewsParser fills it, the news list and detail read it under
 * getTitle/getSummary/getImageUrl/getSource/getLink/getContent.
 */
public class ConfigItem {

    private String descripcion;
    /**
     * The publication date is kept as the text the reply gave; nothing here parses it, so sorting
     * or comparing by date needs parsing by the caller.
     */
    private String fechaPublicacionLit;
    private String fuente;
    private int idNoticia;
    private String resumen;
    private String titulo;
    private String urlFuente;
    private String urlImagen;
    /**
     * novedad is read only through its Spanish getter; no English alias returns it.
     */
    private String novedad;

    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public String getFechaPublicacionLit() { return fechaPublicacionLit; }
    public void setFechaPublicacionLit(String fechaPublicacionLit) { this.fechaPublicacionLit = fechaPublicacionLit; }
    public String getFuente() { return fuente; }
    public void setFuente(String fuente) { this.fuente = fuente; }
    public void setIdNoticia(int idNoticia) { this.idNoticia = idNoticia; }
    public String getResumen() { return resumen; }
    public void setResumen(String resumen) { this.resumen = resumen; }
    public String getTitulo() { return titulo; }
    public void setTitulo(String titulo) { this.titulo = titulo; }
    public String getUrlFuente() { return urlFuente; }
    public void setUrlFuente(String urlFuente) { this.urlFuente = urlFuente; }
    public String getUrlImagen() { return urlImagen; }
    public void setUrlImagen(String urlImagen) { this.urlImagen = urlImagen; }
    public String getNovedad() { return novedad; }
    public void setNovedad(String novedad) { this.novedad = novedad; }

    /**
     * A field that was never set returns null through both names.
     */
    public String getTitle() { return titulo; }
    public String getSummary() { return resumen; }
    public String getImageUrl() { return urlImagen; }
    public String getSource() { return fuente; }
    public String getLink() { return urlFuente; }
    public String getContent() { return descripcion; }
}
