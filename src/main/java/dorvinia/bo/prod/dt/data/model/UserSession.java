/*
 * Holds one match's display data in a single set of fields that three name families reach: Spanish
 * setters and getters, English home/away setters, and English getters for the screens. Left (Izq)
 * maps to home and right (Der) to away in every alias. Because aliases share fields, the last
 * write wins whichever family made it. A value never set reads back as null, or as 0 for the int
 * flags and colour.
 */
package dorvinia.bo.prod.dt.data.model;

import java.util.List;

/**
 * One match as the screens show it. FixtureClient fills it under the Spanish setters, ServiceClient
 * (the forecast list) under the home/away setters; the screens read the getters below. Both
 * setter names of a value reach its one field.
 */
public class UserSession {

    /**
     * Flag values are ints, so an unset flag reads 0. The big flags have no Spanish getter and are
     * read only through getHomeAlphaImage and getAwayAlphaImage.
     */
    private int banderaGrandeIzq;
    private int banderaGrandeDer;
    private int banderaChicaIzq;
    private int banderaChicaDer;
    private String nombreEquipoIzq;
    private String nombreEquipoDer;
    /**
     * Written by setFechaHora, setDate and setTime alike and read by both getFechaHora and
     * getDateTime, so it holds whichever of the three ran last.
     */
    private String fechaHora;
    private String lugar;
    /**
     * Kept apart from lugar: getCity returns lugar, never stadium, and only getStadium reads this
     * field.
     */
    private String stadium;
    private String marcadorIzq;
    private String marcadorDer;
    private String estadoTexto;
    private int colorEstado;
    private boolean tienePremios;
    private String costo;
    private String premio;
    private String idFixture;
    private String idConfiguracion;
    private String faseConsulta;
    private String grupoConsulta;
    /**
     * Filled by setDescripcion or setDetail and read back by getDescripcion or getSummary.
     */
    private String descripcion;
    private List<Prize> premios;
    private String idEquipoIzq;
    private String idEquipoDer;
    private String idPremio;
    private String urlImagenPremio;
    private String deadline;
    private String phase;
    /**
     * Set through setGroupName but read through getGroup, which returns this field unchanged.
     */
    private String groupName;
    private String homePrediction;
    private String awayPrediction;
    private String value;
    private String senderMarkName;
    private String matchNumber;

    /**
     * Writes the same field as setHomeBigFlag, and setBanderaGrandeDer writes the same field as
     * setAwayBigFlag.
     */
    public void setBanderaGrandeIzq(int banderaGrandeIzq) { this.banderaGrandeIzq = banderaGrandeIzq; }
    public void setBanderaGrandeDer(int banderaGrandeDer) { this.banderaGrandeDer = banderaGrandeDer; }
    public int getBanderaChicaIzq() { return banderaChicaIzq; }
    public void setBanderaChicaIzq(int banderaChicaIzq) { this.banderaChicaIzq = banderaChicaIzq; }
    public int getBanderaChicaDer() { return banderaChicaDer; }
    public void setBanderaChicaDer(int banderaChicaDer) { this.banderaChicaDer = banderaChicaDer; }
    public String getNombreEquipoIzq() { return nombreEquipoIzq; }
    public void setNombreEquipoIzq(String nombreEquipoIzq) { this.nombreEquipoIzq = nombreEquipoIzq; }
    public String getNombreEquipoDer() { return nombreEquipoDer; }
    public void setNombreEquipoDer(String nombreEquipoDer) { this.nombreEquipoDer = nombreEquipoDer; }
    public String getFechaHora() { return fechaHora; }
    public void setFechaHora(String fechaHora) { this.fechaHora = fechaHora; }
    public String getLugar() { return lugar; }
    public void setLugar(String lugar) { this.lugar = lugar; }
    public String getStadium() { return stadium; }
    public void setStadium(String stadium) { this.stadium = stadium; }
    public String getMarcadorIzq() { return marcadorIzq; }
    public void setMarcadorIzq(String marcadorIzq) { this.marcadorIzq = marcadorIzq; }
    public String getMarcadorDer() { return marcadorDer; }
    public void setMarcadorDer(String marcadorDer) { this.marcadorDer = marcadorDer; }
    public String getEstadoTexto() { return estadoTexto; }
    public void setEstadoTexto(String estadoTexto) { this.estadoTexto = estadoTexto; }
    public int getColorEstado() { return colorEstado; }
    public void setColorEstado(int colorEstado) { this.colorEstado = colorEstado; }
    public void setTienePremios(boolean tienePremios) { this.tienePremios = tienePremios; }
    public String getCosto() { return costo; }
    public void setCosto(String costo) { this.costo = costo; }
    public String getPremio() { return premio; }
    public void setPremio(String premio) { this.premio = premio; }
    /**
     * Holds the match id whether it came through setIdFixture or setMatchId.
     */
    public String getIdFixture() { return idFixture; }
    public void setIdFixture(String idFixture) { this.idFixture = idFixture; }
    public String getIdConfiguracion() { return idConfiguracion; }
    public void setIdConfiguracion(String idConfiguracion) { this.idConfiguracion = idConfiguracion; }
    public void setFaseConsulta(String faseConsulta) { this.faseConsulta = faseConsulta; }
    public void setGrupoConsulta(String grupoConsulta) { this.grupoConsulta = grupoConsulta; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public List<Prize> getPremios() { return premios; }
    /**
     * The raw List is stored as List<Prize> without checking its elements, so callers must pass
     * only Prize elements; any other element fails with ClassCastException once an item from
     * getPremios is used as a Prize.
     */
    public void setPremios(List premios) { this.premios = premios; }
    public String getIdEquipoIzq() { return idEquipoIzq; }
    public void setIdEquipoIzq(String idEquipoIzq) { this.idEquipoIzq = idEquipoIzq; }
    public String getIdEquipoDer() { return idEquipoDer; }
    public void setIdEquipoDer(String idEquipoDer) { this.idEquipoDer = idEquipoDer; }
    public String getIdPremio() { return idPremio; }
    public void setIdPremio(String idPremio) { this.idPremio = idPremio; }
    public String getUrlImagenPremio() { return urlImagenPremio; }
    public void setUrlImagenPremio(String urlImagenPremio) { this.urlImagenPremio = urlImagenPremio; }
    public String getDeadline() { return deadline; }
    public void setDeadline(String deadline) { this.deadline = deadline; }
    public String getPhase() { return phase; }
    public void setPhase(String phase) { this.phase = phase; }
    public String getGroup() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public void setHomePrediction(String homePrediction) { this.homePrediction = homePrediction; }
    public void setAwayPrediction(String awayPrediction) { this.awayPrediction = awayPrediction; }
    public void setValue(String value) { this.value = value; }
    public void setSenderMarkName(String senderMarkName) { this.senderMarkName = senderMarkName; }
    public void setMatchNumber(String matchNumber) { this.matchNumber = matchNumber; }

    // ServiceClient's setters
    public void setHomeBigFlag(int flag) { this.banderaGrandeIzq = flag; }
    public void setAwayBigFlag(int flag) { this.banderaGrandeDer = flag; }
    public void setHomeSmallFlag(int flag) { this.banderaChicaIzq = flag; }
    public void setAwaySmallFlag(int flag) { this.banderaChicaDer = flag; }
    public void setHomeTeamName(String name) { this.nombreEquipoIzq = name; }
    public void setAwayTeamName(String name) { this.nombreEquipoDer = name; }
    public void setDate(String date) { this.fechaHora = date; }
    /**
     * setDate and setTime share fechaHora, so the later call replaces the earlier: setDate with a
     * date, then setTime with a time, leaves getDateTime returning only the time.
     */
    public void setTime(String time) { this.fechaHora = time; }
    public void setHomeScore(String score) { this.marcadorIzq = score; }
    public void setAwayScore(String score) { this.marcadorDer = score; }
    public void setStateLabel(String label) { this.estadoTexto = label; }
    public void setStateColor(int color) { this.colorEstado = color; }
    /**
     * Writes the same field as setTienePremios, so enabled and has-prizes are one flag.
     */
    public void setEnabled(boolean enabled) { this.tienePremios = enabled; }
    public void setMatchId(String matchId) { this.idFixture = matchId; }
    public void setDetail(String detail) { this.descripcion = detail; }
    public void setHomeTeamId(String id) { this.idEquipoIzq = id; }
    public void setAwayTeamId(String id) { this.idEquipoDer = id; }

    // The screens' getters
    public String getHomeName() { return nombreEquipoIzq; }
    public String getAwayName() { return nombreEquipoDer; }
    public String getDateTime() { return fechaHora; }
    public String getSummary() { return descripcion; }
    /**
     * getCity reads lugar, which only setLugar writes; no English setter fills it.
     */
    public String getCity() { return lugar; }
    /**
     * getCost mirrors getCosto; costo has only the Spanish setter.
     */
    public String getCost() { return costo; }
    /**
     * Alpha images come from the big flags and flag images from the small ones: setHomeBigFlag(7)
     * and setHomeSmallFlag(3) make getHomeAlphaImage return 7 and getHomeFlagImage return 3.
     */
    public int getHomeAlphaImage() { return banderaGrandeIzq; }
    public int getAwayAlphaImage() { return banderaGrandeDer; }
    public int getHomeFlagImage() { return banderaChicaIzq; }
    public int getAwayFlagImage() { return banderaChicaDer; }
}
