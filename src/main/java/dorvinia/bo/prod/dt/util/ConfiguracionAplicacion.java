/*
 * Application subclass that holds state shared by every screen for the life of the process: the
 * login flag, user name, selected team, fixture query and section, two raw lists, and cached
 * service responses for bracket, notices, fixtures, stadiums, referees, forecasts, world cups and
 * prizes. Callers reach each value through a plain getter and setter, with no synchronization or
 * copying. onCreate configures the shared image loader before any activity starts. reset() clears
 * per-user data, and either list may be nulled and is then rebuilt empty by its getter.
 */
package dorvinia.bo.prod.dt.util;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;

import dorvinia.bo.prod.dt.data.model.Alert;
import dorvinia.bo.prod.dt.data.model.ClientInfo;
import dorvinia.bo.prod.dt.data.model.ConfigItem;
import dorvinia.bo.prod.dt.data.model.Country;
import dorvinia.bo.prod.dt.data.model.Credentials;
import dorvinia.bo.prod.dt.data.model.Notice;
import dorvinia.bo.prod.dt.data.model.Referee;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.SessionData;
import dorvinia.bo.prod.dt.data.model.UserSession;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

public class ConfiguracionAplicacion extends Application {
    /**
     * Public, so it can also be written directly; isSquadLoaded() reads this same field, so each
     * path sees the other's writes.
     */
    public boolean squadLoaded = false;
    private ServiceResponse prizesResponse;
    private Credentials fixtureQuery;
    /**
     * Public like squadLoaded, so setClassTarget and direct writes both land in the field that
     * getClassTarget returns.
     */
    public Class classTarget;
    /**
     * Starts at 1, but reset() sets it to null, so callers must handle a null from
     * getFixtureSection() after a logout.
     */
    private Integer fixtureSection = 1;
    /**
     * Null until setSelectedTeam stores a country, and null again after reset().
     */
    private Country selectedTeam = null;
    private View view;
    private String userName;
    private Referee referee;
    private ClientInfo worldCup;
    /**
     * Each cached service response stays null until its setter stores one and has its own getter,
     * with no expiry or refresh here.
     */
    private ServiceResponse bracketResponse;
    private ServiceResponse noticeResponse;
    private ServiceResponse fixtureResponse;
    private ServiceResponse stadiumResponse;
    private Alert stadium;
    private ServiceResponse refereesResponse;
    private ConfigItem newsItem;
    private UserSession match;
    private Notice player;
    /**
     * Defaults to false; only setLoggedIn and reset() change it.
     */
    private boolean loggedIn;
    /**
     * items and activityStack may be null after clearItems(), clearActivityStack() or reset(). Read
     * them through their getters, which recreate an empty list.
     */
    private List items = new ArrayList();
    private List activityStack = new ArrayList();
    private String loginMessage;
    private ServiceResponse serviceResponse;
    private ServiceResponse forecastResponse;
    private SessionData pendingTicket;
    private ServiceResponse worldCupsResponse;

    /**
     * set configurations for android image loader library
     * @param context application context
     */
    public static void initImageLoader(Context context) {
        // Loader threads run at priority 3, below Thread.NORM_PRIORITY (5), and only one decoded
        // size per image is kept in the memory cache. Disk cache files are named by the MD5 hash
        // of the image URI. Queued tasks run newest first, so images just requested load before
        // older ones, and debug logging is on.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();

        // Initializes the process-wide singleton; ImageLoader rejects display calls until this has
        // run.
        ImageLoader.getInstance().init(config);
    }
    public Credentials getFixtureQuery() {
        return fixtureQuery;
    }

    public Country getSelectedTeam() {
        return selectedTeam;
    }

    /**
     * Boxed Integer: after reset() this is null, and unboxing it into an int at the call site
     * throws NullPointerException.
     */
    public Integer getFixtureSection() {
        return fixtureSection;
    }

    public List getActivityStack() {
        // Lazily recreates the list cleared by clearActivityStack(), so this never returns null.
        if (activityStack == null) activityStack = new ArrayList();
        return activityStack;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setReferee(Referee referee) {
        this.referee = referee;
    }

    public void setSelectedTeam(Country country) {
        this.selectedTeam = country;
    }

    public void setWorldCup(ClientInfo worldCup) {
        this.worldCup = worldCup;
    }

    public void setNewsItem(ConfigItem newsItem) {
        this.newsItem = newsItem;
    }

    public void setPlayer(Notice player) {
        this.player = player;
    }

    public void setStadium(Alert stadium) {
        this.stadium = stadium;
    }

    public void setServiceResponse(ServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
    }

    public void setPendingTicket(SessionData pendingTicket) {
        this.pendingTicket = pendingTicket;
    }

    public void setFixtureQuery(Credentials fixtureQuery) {
        this.fixtureQuery = fixtureQuery;
    }

    public void setMatch(UserSession match) {
        this.match = match;
    }

    public void setClassTarget(Class classTarget) {
        this.classTarget = classTarget;
    }

    /**
     * Accepts null, which leaves this field in the same state reset() does.
     */
    public void setFixtureSection(Integer fixtureSection) {
        this.fixtureSection = fixtureSection;
    }

    public void setLoginMessage(String loginMessage) {
        this.loginMessage = loginMessage;
    }

    public void setSquadLoaded(boolean squadLoaded) {
        this.squadLoaded = squadLoaded;
    }

    public SessionData getPendingTicket() {
        return pendingTicket;
    }

    public void setForecastResponse(ServiceResponse forecastResponse) {
        this.forecastResponse = forecastResponse;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public ServiceResponse getServiceResponse() {
        return serviceResponse;
    }

    public void setFixtureResponse(ServiceResponse fixtureResponse) {
        this.fixtureResponse = fixtureResponse;
    }

    public ServiceResponse getForecastResponse() {
        return forecastResponse;
    }

    public void setRefereesResponse(ServiceResponse refereesResponse) {
        this.refereesResponse = refereesResponse;
    }

    public ServiceResponse getFixtureResponse() {
        return fixtureResponse;
    }

    public void setWorldCupsResponse(ServiceResponse worldCupsResponse) {
        this.worldCupsResponse = worldCupsResponse;
    }

    public ServiceResponse getWorldCupsResponse() {
        return worldCupsResponse;
    }

    public ServiceResponse getRefereesResponse() {
        return refereesResponse;
    }

    public void setStadiumResponse(ServiceResponse stadiumResponse) {
        this.stadiumResponse = stadiumResponse;
    }

    public String getLoginMessage() {
        return loginMessage;
    }

    public void setBracketResponse(ServiceResponse bracketResponse) {
        this.bracketResponse = bracketResponse;
    }

    /**
     * Clears per-user state. It leaves loginMessage, classTarget, squadLoaded, activityStack,
     * pendingTicket, and the service, forecast, fixture, referees and world cups responses unchanged.
     */
    public void reset() {
        this.prizesResponse = null;
        this.fixtureSection = null;
        this.selectedTeam = null;
        this.match = null;
        this.player = null;
        // After this, isLoggedIn() returns false until setLoggedIn(true) is called again.
        this.loggedIn = false;
        // Nulls the list rather than emptying it, so a list object handed out earlier keeps its
        // old elements.
        this.items = null;
        this.newsItem = null;
        this.stadium = null;
        this.referee = null;
        this.worldCup = null;
        this.bracketResponse = null;
        this.noticeResponse = null;
        this.stadiumResponse = null;
        this.view = null;
        this.userName = null;
        this.fixtureQuery = null;
    }

    public void setNoticeResponse(ServiceResponse noticeResponse) {
        this.noticeResponse = noticeResponse;
    }

    public String getUserName() {
        return userName;
    }

    public void setPrizesResponse(ServiceResponse prizesResponse) {
        this.prizesResponse = prizesResponse;
    }

    public boolean isSquadLoaded() {
        return this.squadLoaded;
    }

    public Class getClassTarget() {
        return classTarget;
    }


    public Notice getPlayer() {
        return player;
    }

    public ClientInfo getWorldCup() {
        return worldCup;
    }

    public ServiceResponse getStadiumResponse() {
        return stadiumResponse;
    }

    /**
     * A new empty list is made only when the field is null; otherwise the same object is returned
     * each time, so all callers share and mutate one list.
     */
    public List getItems() {
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onCreate() {
        // Android calls this once per process before any activity, service or receiver is created,
        // so the loader is ready before a screen needs it.
        super.onCreate();
        // Passes the application context, so the loader configuration holds no activity.
        initImageLoader(getApplicationContext());
    }

    /**
     * clear item list
     */
    public void clearItems() {
        // Unlike resetItems(), this leaves the field null until the next getItems() call rebuilds
        // it.
        items = null;
    }

    /**
     * clear the activity stack
     */
    public void clearActivityStack() {
        // getActivityStack() rebuilds an empty list on its next call; a list obtained before this
        // call is not emptied.
        activityStack = null;
    }

    /**
     * replace item list with an empty one
     */
    public void resetItems() {
        // Swaps in a fresh list at once; the previous list object is dropped, not cleared.
        items = new ArrayList();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public ServiceResponse getBracketResponse() {
        return this.bracketResponse;
    }

    public ServiceResponse getNoticeResponse() {
        return this.noticeResponse;
    }

    public Referee getReferee() {
        return this.referee;
    }

    public Alert getStadium() {
        return this.stadium;
    }

    public ServiceResponse getPrizesResponse() {
        return prizesResponse;
    }

    public ConfigItem getNewsItem() {
        return newsItem;
    }

    public UserSession getMatch() {
        return match;
    }

}
