/*
 * Keeps the device and participant values as text fields, written one by one through setters and
 * read back through the same-named getters when a request body is built.
 */
package dorvinia.bo.prod.dt.data.model;

/**
 * The device and participant values DeviceUtil collects and writes into the <participanteDao>
 * body of the registration (PostService) and the nickname update (UpdateRequester).
 */
public class ParticipantInfo {

    /**
     * imeiUdit and imsi are kept exactly as they were set; no default is filled in, so a value
     * that was never set reads back as null.
     */
    private String imeiUdit;
    private String imsi;
    private String marca;
    private String modelo;
    /**
     * getIdParticipante returns null until setIdParticipante runs, and nothing here checks that it
     * has run.
     */
    private String idParticipante;
    private String versionSdk;
    private String resolucionPantalla;
    private String nombreSo;
    private String versionSo;
    /**
     * setNickname stores the new text as given, with no trimming or length check.
     */
    private String nickname;
    private String usuario;

    public String getImeiUdit() { return imeiUdit; }
    public void setImeiUdit(String imeiUdit) { this.imeiUdit = imeiUdit; }
    public String getImsi() { return imsi; }
    public void setImsi(String imsi) { this.imsi = imsi; }
    public String getMarca() { return marca; }
    public void setMarca(String marca) { this.marca = marca; }
    public String getModelo() { return modelo; }
    public void setModelo(String modelo) { this.modelo = modelo; }
    public String getIdParticipante() { return idParticipante; }
    public void setIdParticipante(String idParticipante) { this.idParticipante = idParticipante; }
    public void setVersionSdk(String versionSdk) { this.versionSdk = versionSdk; }
    public String getResolucionPantalla() { return resolucionPantalla; }
    public void setResolucionPantalla(String resolucionPantalla) { this.resolucionPantalla = resolucionPantalla; }
    public String getNombreSo() { return nombreSo; }
    public void setNombreSo(String nombreSo) { this.nombreSo = nombreSo; }
    public String getVersionSo() { return versionSo; }
    public void setVersionSo(String versionSo) { this.versionSo = versionSo; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getUsuario() { return usuario; }
}
