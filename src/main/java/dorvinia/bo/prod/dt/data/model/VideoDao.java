package dorvinia.bo.prod.dt.data.model;

/**
 * A video (videoDao): VideoHandler fills it, the video list reads it under
 * getTitle/getSummary/getSource/getVideoUrl. No element of the reply carries a thumbnail, so
 * getImageUrl stays null and the list shows its placeholder icon.
 */
public class VideoDao {

    private String titulo;
    private String resumen;
    private String fuente;
    private String urlFuenteOriginal;
    private String urlYoutube;
    private String imageUrl;

    public String getTitulo() { return titulo; }
    public void setTitulo(String titulo) { this.titulo = titulo; }
    public String getResumen() { return resumen; }
    public void setResumen(String resumen) { this.resumen = resumen; }
    public String getFuente() { return fuente; }
    public void setFuente(String fuente) { this.fuente = fuente; }
    public String getUrlFuenteOriginal() { return urlFuenteOriginal; }
    public void setUrlFuenteOriginal(String urlFuenteOriginal) { this.urlFuenteOriginal = urlFuenteOriginal; }
    public String getUrlYoutube() { return urlYoutube; }
    public void setUrlYoutube(String urlYoutube) { this.urlYoutube = urlYoutube; }

    public String getTitle() { return titulo; }
    public String getSummary() { return resumen; }
    public String getSource() { return fuente; }
    public String getVideoUrl() { return urlYoutube; }
    public String getImageUrl() { return imageUrl; }
}
