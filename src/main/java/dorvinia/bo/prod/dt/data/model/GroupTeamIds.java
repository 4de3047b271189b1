/*
 * Keeps up to sixteen team ids as text in fixed numbered slots, each with its own getter and
 * setter. No method counts, orders or validates the slots, and a slot that was never set stays
 * null.
 */
package dorvinia.bo.prod.dt.data.model;

/**
 * Team ids (as text) of one knockout round, slot 1..16 (a round fills as many as it has).
 */
public class GroupTeamIds {

    /**
     * The slots are separate fields rather than an array, so code that walks a round calls the
     * getters by number; for example, a round filled through team4 returns null from getTeam5
     * onward.
     */
    private String team1;
    private String team2;
    private String team3;
    private String team4;
    private String team5;
    private String team6;
    private String team7;
    private String team8;
    private String team9;
    private String team10;
    private String team11;
    private String team12;
    private String team13;
    private String team14;
    private String team15;
    private String team16;

    /**
     * Ids come back as the stored strings, so comparing them with numeric ids needs parsing after
     * a null check.
     */
    public String getTeam1() { return team1; }
    public void setTeam1(String team1) { this.team1 = team1; }
    public String getTeam2() { return team2; }
    public void setTeam2(String team2) { this.team2 = team2; }
    public String getTeam3() { return team3; }
    public void setTeam3(String team3) { this.team3 = team3; }
    public String getTeam4() { return team4; }
    public void setTeam4(String team4) { this.team4 = team4; }
    public String getTeam5() { return team5; }
    public void setTeam5(String team5) { this.team5 = team5; }
    public String getTeam6() { return team6; }
    public void setTeam6(String team6) { this.team6 = team6; }
    public String getTeam7() { return team7; }
    public void setTeam7(String team7) { this.team7 = team7; }
    public String getTeam8() { return team8; }
    public void setTeam8(String team8) { this.team8 = team8; }
    public String getTeam9() { return team9; }
    public void setTeam9(String team9) { this.team9 = team9; }
    public String getTeam10() { return team10; }
    public void setTeam10(String team10) { this.team10 = team10; }
    public String getTeam11() { return team11; }
    public void setTeam11(String team11) { this.team11 = team11; }
    public String getTeam12() { return team12; }
    public void setTeam12(String team12) { this.team12 = team12; }
    public String getTeam13() { return team13; }
    public void setTeam13(String team13) { this.team13 = team13; }
    public String getTeam14() { return team14; }
    public void setTeam14(String team14) { this.team14 = team14; }
    public String getTeam15() { return team15; }
    public void setTeam15(String team15) { this.team15 = team15; }
    public String getTeam16() { return team16; }
    /**
     * team16 is the highest slot; there is no room here for a seventeenth team.
     */
    public void setTeam16(String team16) { this.team16 = team16; }
}
