/*
 * Bundles the five knockout rounds as separate team-id sets: each setter stores the GroupTeamIds
 * it is given, and the matching English getter returns that same object.
 */
package dorvinia.bo.prod.dt.data.model;

/**
 * The knockout bracket: BracketParser fills the five rounds under the reply's names, the fixture hub
 * reads them under English names.
 */
public class Bracket {

    private GroupTeamIds octavos;
    private GroupTeamIds cuartos;
    private GroupTeamIds semifinal;
    private GroupTeamIds tercerLugar;
    private GroupTeamIds granFinal;

    public void setOctavos(GroupTeamIds octavos) { this.octavos = octavos; }
    public void setCuartos(GroupTeamIds cuartos) { this.cuartos = cuartos; }
    public void setSemifinal(GroupTeamIds semifinal) { this.semifinal = semifinal; }
    public void setTercerLugar(GroupTeamIds tercerLugar) { this.tercerLugar = tercerLugar; }
    public void setGranFinal(GroupTeamIds granFinal) { this.granFinal = granFinal; }

    /**
     * A round whose setter never ran comes back null here, so callers check before reading its
     * slots.
     */
    public GroupTeamIds getRoundOf16Teams() { return octavos; }
    public GroupTeamIds getQuarterFinalTeams() { return cuartos; }
    public GroupTeamIds getSemiFinalTeams() { return semifinal; }
    public GroupTeamIds getThirdPlaceTeams() { return tercerLugar; }
    public GroupTeamIds getFinalTeams() { return granFinal; }
}
