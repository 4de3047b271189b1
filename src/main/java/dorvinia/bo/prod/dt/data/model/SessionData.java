package dorvinia.bo.prod.dt.data.model;

/**
 * The pending forecast handed from the points list to the ticket: the points row sets its
 * forecast id and fixture id, Pronostico reads them back.
 */
public class SessionData {

    private String forecastId;
    private String fixtureId;

    public String getForecastId() { return forecastId; }
    public String getFixtureId() { return fixtureId; }
    public void setForecastId(String forecastId) { this.forecastId = forecastId; }
    public void setFixtureId(String fixtureId) { this.fixtureId = fixtureId; }
}
