/*
 * Keeps one referee as text fields plus an int id, set through setters; the English getters alias
 * the same fields.
 */
package dorvinia.bo.prod.dt.data.model;

/**
 * A referee (arbitroDao): RefereeParser fills it, the referee screens read it under
 * getName/getBirthDate/getInternationalSince.
 */
public class Referee {

    private String birthDateLit;
    /**
     * function, nationality and photoUrl have no English alias, so screens read them through
     * getFunction, getNationality and getPhotoUrl.
     */
    private String function;
    /**
     * id is an int and stays 0 until setId runs.
     */
    private int id;
    /**
     * international is text, and getInternationalSince returns it unchanged; nothing here turns it
     * into a year or a date.
     */
    private String international;
    private String nationality;
    private String fullName;
    private String photoUrl;

    public String getBirthDateLit() { return birthDateLit; }
    public void setBirthDateLit(String birthDateLit) { this.birthDateLit = birthDateLit; }
    public String getFunction() { return function; }
    public void setFunction(String function) { this.function = function; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getInternational() { return international; }
    public void setInternational(String international) { this.international = international; }
    public String getNationality() { return nationality; }
    public void setNationality(String nationality) { this.nationality = nationality; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }

    public String getName() { return fullName; }
    public String getBirthDate() { return birthDateLit; }
    public String getInternationalSince() { return international; }
}
