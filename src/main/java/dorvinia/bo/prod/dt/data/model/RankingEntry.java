package dorvinia.bo.prod.dt.data.model;

/**
 * One row of the fan ranking as RankingParser fills it (fans, descripcion, casillas); the ranking
 * screen reads the same values as count, name and level.
 */
public class RankingEntry {

    private String fans;
    private String description;
    private String casillas;

    public String getFans() { return fans; }
    public void setFans(String fans) { this.fans = fans; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCasillas() { return casillas; }
    public void setCasillas(String casillas) { this.casillas = casillas; }

    public String getCount() { return fans; }
    public String getName() { return description; }
    public String getLevel() { return casillas; }
}
