/*
 * Keeps one squad player as text fields plus two int ids, written by setters and read through two
 * sets of getters over the same fields; getImageUrl and getPhoto both return urlFotografia. Values
 * that look numeric, such as age, height, caps and goals, stay strings, so nothing here parses or
 * range-checks them.
 */
package dorvinia.bo.prod.dt.data.model;

/**
 * A squad player (plantelDao): PlantelHandler fills it under the reply's names, the team screens
 * (Plantel, Jugador, PlayerPagerAdapter) read it under the English getters below.
 */
public class Notice {

    private String altura;
    private String clubActual;
    private String clubesAnteriores;
    private String descripcion;
    private String edad;
    private String estadoCivil;
    private String fechaNacimientoLit;
    private String golesSeleccion;
    /**
     * idEquipo and idPlantel are ints, so they are 0 until set, and a player read before
     * setIdPlantel runs reports id 0 through getId.
     */
    private int idEquipo;
    private int idPlantel;
    /**
     * mundialesJugados, clubesAnteriores, estadoCivil, premiosObtenidos and tipo have only Spanish
     * getters; no English alias returns them.
     */
    private String mundialesJugados;
    private String nombreCompleto;
    private String numeroCasaca;
    private String partidosSeleccion;
    private String premiosObtenidos;
    private String puesto;
    private String tipo;
    private String urlFotografia;

    public String getAltura() { return altura; }
    public void setAltura(String altura) { this.altura = altura; }
    public String getClubActual() { return clubActual; }
    public void setClubActual(String clubActual) { this.clubActual = clubActual; }
    public String getClubesAnteriores() { return clubesAnteriores; }
    public void setClubesAnteriores(String clubesAnteriores) { this.clubesAnteriores = clubesAnteriores; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public String getEdad() { return edad; }
    public void setEdad(String edad) { this.edad = edad; }
    public String getEstadoCivil() { return estadoCivil; }
    public void setEstadoCivil(String estadoCivil) { this.estadoCivil = estadoCivil; }
    public String getFechaNacimientoLit() { return fechaNacimientoLit; }
    public void setFechaNacimientoLit(String fechaNacimientoLit) { this.fechaNacimientoLit = fechaNacimientoLit; }
    public String getGolesSeleccion() { return golesSeleccion; }
    public void setGolesSeleccion(String golesSeleccion) { this.golesSeleccion = golesSeleccion; }
    public void setIdEquipo(int idEquipo) { this.idEquipo = idEquipo; }
    public void setIdPlantel(int idPlantel) { this.idPlantel = idPlantel; }
    public String getMundialesJugados() { return mundialesJugados; }
    public void setMundialesJugados(String mundialesJugados) { this.mundialesJugados = mundialesJugados; }
    public String getNombreCompleto() { return nombreCompleto; }
    public void setNombreCompleto(String nombreCompleto) { this.nombreCompleto = nombreCompleto; }
    public String getNumeroCasaca() { return numeroCasaca; }
    public void setNumeroCasaca(String numeroCasaca) { this.numeroCasaca = numeroCasaca; }
    public String getPartidosSeleccion() { return partidosSeleccion; }
    public void setPartidosSeleccion(String partidosSeleccion) { this.partidosSeleccion = partidosSeleccion; }
    public String getPremiosObtenidos() { return premiosObtenidos; }
    public void setPremiosObtenidos(String premiosObtenidos) { this.premiosObtenidos = premiosObtenidos; }
    public String getPuesto() { return puesto; }
    public void setPuesto(String puesto) { this.puesto = puesto; }
    public String getTipo() { return tipo; }
    public void setTipo(String tipo) { this.tipo = tipo; }
    public String getUrlFotografia() { return urlFotografia; }
    public void setUrlFotografia(String urlFotografia) { this.urlFotografia = urlFotografia; }

    /** The player id (idPlantel), the one a player vote sends. */
    public int getId() { return idPlantel; }
    public String getName() { return nombreCompleto; }
    public String getImageUrl() { return urlFotografia; }
    public String getPhoto() { return urlFotografia; }
    public String getAge() { return edad; }
    public String getBirthDate() { return fechaNacimientoLit; }
    public String getHeight() { return altura; }
    public String getPosition() { return puesto; }
    /**
     * getShirtNumber returns numeroCasaca as text, so sorting by shirt number compares strings
     * unless the caller parses it; for example, "10" sorts before "9".
     */
    public String getShirtNumber() { return numeroCasaca; }
    public String getClub() { return clubActual; }
    /**
     * getMatchesPlayed returns partidosSeleccion and getGoals returns golesSeleccion as the text
     * from the reply, and a value that was never set comes back null, not zero.
     */
    public String getMatchesPlayed() { return partidosSeleccion; }
    public String getGoals() { return golesSeleccion; }
    /**
     * getSummary returns descripcion, so the summary a screen shows is the description field.
     */
    public String getSummary() { return descripcion; }
}
