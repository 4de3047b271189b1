package dorvinia.bo.prod.dt.data.model;

import java.util.List;

/**
 * The participant's forecasts as ForecastParser returns them: pending and realized. A side with
 * no entries stays null.
 */
public class ForecastList {

    private List pendingList;
    private List realizedList;

    public void setPendingForecasts(List pendingForecasts) { this.pendingList = pendingForecasts; }
    public void setRealizedForecasts(List realizedForecasts) { this.realizedList = realizedForecasts; }
    public List getPendingList() { return pendingList; }
    public List getRealizedList() { return realizedList; }
}
