package dorvinia.bo.prod.dt.data.model;

/**
 * The four values the fixture hub stores with ActivityHelper.setFixtureQuery before it opens the
 * match list: group letter (null for a knockout round), "6" (null for a knockout round), the
 * stage title and the stage as the service path takes it.
 */
public class Credentials {

    private String user;
    private String pwd;
    private String alias;
    private String networkOperator;

    public Credentials(String user, String pwd, String alias, String networkOperator) {
        this.user = user;
        this.pwd = pwd;
        this.alias = alias;
        this.networkOperator = networkOperator;
    }

    public String getUser() { return user; }
    public String getAlias() { return alias; }
    public String getNetworkOperator() { return networkOperator; }
}
