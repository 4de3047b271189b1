/*
 * Carries one past tournament as seventeen text fields, set one by one and never derived or
 * checked, so whatever string a setter received is what its getters return. Two sets of getters
 * read the same fields: the Spanish ones and the English aliases. The numbered section getters
 * among the aliases let a screen walk the award rows by index rather than by field name.
 */
package dorvinia.bo.prod.dt.data.model;

/**
 * A past world cup (mundialesAnterioresDao): WorldCupHistoryParser fills it under the reply's names,
 * the past world cup screens read it under English names. Sections 1..10 are the award rows of the
 * detail screen (lin_ma_1..10), in this order: winner, runner-up, third, fourth, golden ball, golden
 * boot, golden glove, best young player, Yashin award, fair play award.
 */
public class ClientInfo {

    /**
     * Ten fields, ganador, segundo, tercero, cuarto and the six award fields, each feed exactly
     * one section getter. The other seven feed the title, summary, description, image, source and
     * mascot aliases.
     */
    private String balonOro;
    private String botaOro;
    private String cuarto;
    private String descripcion;
    private String fuente;
    private String ganador;
    private String guanteOro;
    private String mejorJugadorJoven;
    private String premioYashin;
    private String premiosFairPlay;
    private String resumen;
    private String segundo;
    private String tercero;
    private String titulo;
    private String urlFuente;
    private String urlImagen;
    private String urlMascota;

    public String getBalonOro() { return balonOro; }
    public void setBalonOro(String balonOro) { this.balonOro = balonOro; }
    public String getBotaOro() { return botaOro; }
    public void setBotaOro(String botaOro) { this.botaOro = botaOro; }
    public String getCuarto() { return cuarto; }
    public void setCuarto(String cuarto) { this.cuarto = cuarto; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public String getFuente() { return fuente; }
    public void setFuente(String fuente) { this.fuente = fuente; }
    public String getGanador() { return ganador; }
    public void setGanador(String ganador) { this.ganador = ganador; }
    public String getGuanteOro() { return guanteOro; }
    public void setGuanteOro(String guanteOro) { this.guanteOro = guanteOro; }
    public String getMejorJugadorJoven() { return mejorJugadorJoven; }
    public void setMejorJugadorJoven(String mejorJugadorJoven) { this.mejorJugadorJoven = mejorJugadorJoven; }
    public String getPremioYashin() { return premioYashin; }
    public void setPremioYashin(String premioYashin) { this.premioYashin = premioYashin; }
    public String getPremiosFairPlay() { return premiosFairPlay; }
    public void setPremiosFairPlay(String premiosFairPlay) { this.premiosFairPlay = premiosFairPlay; }
    public String getResumen() { return resumen; }
    public void setResumen(String resumen) { this.resumen = resumen; }
    public String getSegundo() { return segundo; }
    public void setSegundo(String segundo) { this.segundo = segundo; }
    public String getTercero() { return tercero; }
    public void setTercero(String tercero) { this.tercero = tercero; }
    public String getTitulo() { return titulo; }
    public void setTitulo(String titulo) { this.titulo = titulo; }
    public String getUrlFuente() { return urlFuente; }
    public void setUrlFuente(String urlFuente) { this.urlFuente = urlFuente; }
    public String getUrlImagen() { return urlImagen; }
    public void setUrlImagen(String urlImagen) { this.urlImagen = urlImagen; }
    public String getUrlMascota() { return urlMascota; }
    public void setUrlMascota(String urlMascota) { this.urlMascota = urlMascota; }

    public String getTitle() { return titulo; }
    public String getSummary() { return resumen; }
    public String getImageUrl() { return urlImagen; }
    /**
     * getSourceUrl returns urlFuente and getSourceName returns fuente; keep them apart, or a
     * screen would show the address as the label.
     */
    public String getSourceUrl() { return urlFuente; }
    public String getSourceName() { return fuente; }
    public String getMascotUrl() { return urlMascota; }
    public String getDescription() { return descripcion; }
    /**
     * Section numbers follow the row order, not the declaration order: section 5 is balonOro
     * although it is declared first, so adding an award means picking its number here.
     */
    public String getSection1() { return ganador; }
    public String getSection2() { return segundo; }
    public String getSection3() { return tercero; }
    public String getSection4() { return cuarto; }
    public String getSection5() { return balonOro; }
    public String getSection6() { return botaOro; }
    public String getSection7() { return guanteOro; }
    public String getSection8() { return mejorJugadorJoven; }
    public String getSection9() { return premioYashin; }
    /**
     * Section 10 is the last getter, so a screen walking sections 1..10 reads ten getters, and a
     * further award needs a new one here.
     */
    public String getSection10() { return premiosFairPlay; }
}
