package dorvinia.bo.prod.dt.data.model;

/**
 * A team as its tile on ContenedorEquipo describes it: group, position in the group, name, crest,
 * code (the id the squad and the team vote are asked by), confederation and flag. Plantel shows
 * the flag and the crest as the two frames of its flag animation.
 */
public class Country {

    private String group;
    private int position;
    private String name;
    private int crestDrawable;
    private String code;
    private String confederation;
    private int flagDrawable;

    public Country(String group, int position, String name, int crestDrawable, String code,
            String confederation, int flagDrawable) {
        this.group = group;
        this.position = position;
        this.name = name;
        this.crestDrawable = crestDrawable;
        this.code = code;
        this.confederation = confederation;
        this.flagDrawable = flagDrawable;
    }

    public String getName() { return name; }
    public String getConfederationName() { return confederation; }
    public String getCode() { return code; }
    public int getFlagResource() { return flagDrawable; }
    public int getCrestResource() { return crestDrawable; }
}
