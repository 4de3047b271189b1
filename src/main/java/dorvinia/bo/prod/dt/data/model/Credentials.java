package dorvinia.bo.prod.dt.data.model;

/**
 * The four values the fixture hub stores with ActivityHelper.setFixtureQuery before it opens the
 * match list: group letter (null for a knockout round), "6" (null for a knockout round), the
 * stage title and the stage as the service path takes it.
 */
public class Credentials {

    private String group;
    private String pwd;
    private String title;
    private String stage;

    public Credentials(String group, String pwd, String title, String stage) {
        this.group = group;
        this.pwd = pwd;
        this.title = title;
        this.stage = stage;
    }

    public String getGroup() { return group; }
    public String getTitle() { return title; }
    public String getStage() { return stage; }
}
