/*
 * Keeps one match as text fields, scores and penalty counts included, so nothing here parses or
 * checks a value. The ServiceClient aliases read the Izq fields as home and the Der fields as
 * away. The FixtureClient aliases pair nombreEquipo1 with Izq and nombreEquipo2 with Der. Every
 * alias returns the same stored field as its Spanish getter, so each setter call shows up for both
 * clients, and the prizes list is kept as the object that was passed in.
 */
package dorvinia.bo.prod.dt.data.model;

import java.util.List;

/**
 * One match of a fixtureDao reply, filled by FixtureParser. FixtureClient reads it under the
 * Izq/Der names and ServiceClient under home/away names; both reach the fields below.
 */
public class Fixture {

    /**
     * costo is a string like the scores, so a caller doing arithmetic must parse it and handle
     * null when it was never set.
     */
    private String costo;
    private String estadoPartido;
    /**
     * The forecast deadline and the kickoff are separate fields, and only fechaHoraEncuentro has
     * English aliases.
     */
    private String fechaLimitePronostico;
    private String fechaHoraEncuentro;
    private String idEquipoDer;
    private String idEquipoIzq;
    private String idFixture;
    private String lugarEncuentro;
    private String marcadorDer;
    private String marcadorIzq;
    private String nombreEstadium;
    private String nombreEquipo1;
    private String nombreEquipo2;
    /**
     * Penalty counts have no English alias; getHomeScore and getAwayScore return only the marcador
     * fields.
     */
    private String penalesDer;
    private String penalesIzq;
    private String idConfiguracion;
    /**
     * tienePremios is text, not a boolean, and getEnabled returns it unchanged, so callers compare
     * the string themselves.
     */
    private String tienePremios;
    /**
     * setPrizes keeps the list it is given, and getPremios returns that same list.
     */
    private List<Prize> prizes;

    // fase and grupo of the fixtureDao element.
    private String phase;
    private String groupName;

    // Read by the services, but no fixtureDao element carries them: they stay null.
    private String premio;
    private String descripcion;
    private String idPremio;
    private String urlImagenPremio;
    private String homePrediction;
    private String awayPrediction;
    private String matchNumber;

    public String getCosto() { return costo; }
    public void setCosto(String costo) { this.costo = costo; }
    public String getEstadoPartido() { return estadoPartido; }
    public void setEstadoPartido(String estadoPartido) { this.estadoPartido = estadoPartido; }
    public String getFechaLimitePronostico() { return fechaLimitePronostico; }
    public void setFechaLimitePronostico(String fechaLimitePronostico) { this.fechaLimitePronostico = fechaLimitePronostico; }
    public String getFechaHoraEncuentro() { return fechaHoraEncuentro; }
    public void setFechaHoraEncuentro(String fechaHoraEncuentro) { this.fechaHoraEncuentro = fechaHoraEncuentro; }
    public String getIdEquipoDer() { return idEquipoDer; }
    public void setIdEquipoDer(String idEquipoDer) { this.idEquipoDer = idEquipoDer; }
    public String getIdEquipoIzq() { return idEquipoIzq; }
    public void setIdEquipoIzq(String idEquipoIzq) { this.idEquipoIzq = idEquipoIzq; }
    public String getIdFixture() { return idFixture; }
    public void setIdFixture(String idFixture) { this.idFixture = idFixture; }
    public String getLugarEncuentro() { return lugarEncuentro; }
    public void setLugarEncuentro(String lugarEncuentro) { this.lugarEncuentro = lugarEncuentro; }
    public String getMarcadorDer() { return marcadorDer; }
    public void setMarcadorDer(String marcadorDer) { this.marcadorDer = marcadorDer; }
    public String getMarcadorIzq() { return marcadorIzq; }
    public void setMarcadorIzq(String marcadorIzq) { this.marcadorIzq = marcadorIzq; }
    public String getNombreEstadium() { return nombreEstadium; }
    public void setNombreEstadium(String nombreEstadium) { this.nombreEstadium = nombreEstadium; }
    public String getNombreEquipo1() { return nombreEquipo1; }
    public void setNombreEquipo1(String nombreEquipo1) { this.nombreEquipo1 = nombreEquipo1; }
    public String getNombreEquipo2() { return nombreEquipo2; }
    public void setNombreEquipo2(String nombreEquipo2) { this.nombreEquipo2 = nombreEquipo2; }
    public String getPenalesDer() { return penalesDer; }
    public void setPenalesDer(String penalesDer) { this.penalesDer = penalesDer; }
    public String getPenalesIzq() { return penalesIzq; }
    public void setPenalesIzq(String penalesIzq) { this.penalesIzq = penalesIzq; }
    public String getIdConfiguracion() { return idConfiguracion; }
    public void setIdConfiguracion(String idConfiguracion) { this.idConfiguracion = idConfiguracion; }
    public String getTienePremios() { return tienePremios; }
    public void setTienePremios(String tienePremios) { this.tienePremios = tienePremios; }
    public void setPrizes(List prizes) { this.prizes = prizes; }

    // FixtureClient's names
    public String getNombreEquipoIzq() { return nombreEquipo1; }
    public String getNombreEquipoDer() { return nombreEquipo2; }
    /**
     * getFechaHora, getDate and getTime all return fechaHoraEncuentro, so a caller that wants the
     * date and the time apart must split the string itself.
     */
    public String getFechaHora() { return fechaHoraEncuentro; }
    public String getLugar() { return lugarEncuentro; }
    public String getEstado() { return estadoPartido; }
    public List<Prize> getPremios() { return prizes; }
    public String getPremio() { return premio; }
    public String getDescripcion() { return descripcion; }
    public String getIdPremio() { return idPremio; }
    public String getUrlImagenPremio() { return urlImagenPremio; }

    // ServiceClient's names
    public String getHomeTeamId() { return idEquipoIzq; }
    public String getAwayTeamId() { return idEquipoDer; }
    public String getHomeScore() { return marcadorIzq; }
    public String getAwayScore() { return marcadorDer; }
    public String getHomeTeamName() { return nombreEquipo1; }
    public String getAwayTeamName() { return nombreEquipo2; }
    public String getDate() { return fechaHoraEncuentro; }
    public String getTime() { return fechaHoraEncuentro; }
    public String getState() { return estadoPartido; }
    public String getEnabled() { return tienePremios; }
    /**
     * getStadium reads nombreEstadium and getLugar reads lugarEncuentro, so the two names can
     * differ for the same match.
     */
    public String getStadium() { return nombreEstadium; }
    public String getMatchId() { return idFixture; }
    public String getDetail() { return descripcion; }
    public String getHomePrediction() { return homePrediction; }
    public String getAwayPrediction() { return awayPrediction; }
    /**
     * phase and groupName are the only fields in the ServiceClient block that have their own
     * setters.
     */
    public String getPhase() { return phase; }
    public void setPhase(String phase) { this.phase = phase; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getMatchNumber() { return matchNumber; }
}
