/*
 * Shows the news list screen. onCreate inflates the layout and sets the titles. It then either
 * starts a background download behind a mascot progress dialog or, when ActivityHelper already
 * holds a service response, calls showNews directly. showNews parses that response, builds the
 * shared image options, and attaches a NewsAdapter and a NewsClickListener. A tap passes the
 * chosen ConfigItem to DescripcionNoticia through openNews. The adapter reads newsList and
 * imageOptions from this activity, so those fields are shared state. Back navigation finishes
 * every tracked screen and clears the cached responses before returning home.
 */
package dorvinia.bo.prod.dt.noticias;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ConfigItem;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ListParser;
import dorvinia.bo.prod.dt.util.ModalHelper;
import dorvinia.bo.prod.dt.util.activity.PauseOnScrollActivity;

import java.util.List;

public class ContenedorNoticias extends PauseOnScrollActivity {

    private ImageView logoView;
    private TextView titleView = null;
    TextView subtitleView = null;
    Bitmap logoBitmap;
    FrameLayout container;
    ProgressDialog progressDialog = null;
    /**
     * NewsAdapter's constructor fills this, and its getCount and getView read it; null yields zero
     * rows.
     */
    List newsList = null;
    DisplayImageOptions imageOptions = null;

    public Activity getActivity() {

        return this;

    }

    /**
     * The item goes into ActivityHelper first because DescripcionNoticia reads it back in its own
     * onCreate.
     */
    public void openNews(ConfigItem config) {

        ActivityHelper.setNewsItem(this, config);
        ActivityHelper.openScreen(this, this, DescripcionNoticia.class);

    }

    public void setupHeader() {

        HeaderNavigator.setHeaderMenuVisible(this, false);
        HeaderNavigator.setupHomeClick(this, ContenedorNoticias.this, ContenedorPrincipal.class);
        ActivityHelper.fadeTransition(this);

    }

    public void setupFooter() {

        ModalHelper.setFooterVisibility(this, false, false, false, false);

    }

    public void setupTitles(){

        titleView = (TextView) findViewById(R.id.txt_titulo_de_bienvenida);
        subtitleView = (TextView) findViewById(R.id.txt_titulo_de_bienvenida_secundario);
        subtitleView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setText("Haz clic sobre la noticia que quieras ver");
        titleView.setText("Noticias y Crónicas");

    }

    public void loadNews() {

        // Download the news only when no cached response exists
        if ( !ActivityHelper.hasServiceResponse(this) ) {

            progressDialog = new ProgressDialog(this);
            progressDialog.show();
            // The custom layout is set after show(), so it replaces the content the dialog builds
            // when first shown; the mascot image view is then looked up inside that layout.
            progressDialog.setContentView(R.layout.ntl_progress_dialog);
            progressDialog.setCancelable(true);
            ActivityHelper.lockOrientation(this);
            logoView = (ImageView) progressDialog.findViewById(R.id.img_fuleco);
            logoBitmap = ActivityHelper.showRandomMascot(getResources(), logoView);
            new NoticiasLoadTask(this).execute(new String[]{null, null});

        } else {

            showNews();

        }

    }

    public void showNews(){

        // A dialog exists only on the download path, so on the cached path there is nothing to
        // dismiss.
        if (this.progressDialog != null) {

            this.progressDialog.dismiss();

        }

        ServiceResponse response = ActivityHelper.getServiceResponse(this);

        // A null response or any status other than "OK" leaves the list without an adapter, though
        // the dialog is still dismissed.
        if ( response != null && response.getStatus().equals("OK") ) {

            List newsItems = ListParser.parseList(response.getData());
            // The options are kept in a field rather than a local because NewsAdapter.getView
            // passes contenedor.imageOptions for every row, so they must exist before the adapter
            // is set; corners are rounded with a radius of 20.
            imageOptions = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.ic_stub)
                    .showImageForEmptyUri(R.drawable.ic_empty)
                    .showImageOnFail(R.drawable.icon_list_noticias)
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .displayer(new RoundedBitmapDisplayer(20))
                    .build();
            listView = (ListView) findViewById(R.id.listV_main);
            listView.setAdapter(new NewsAdapter(this));
            // The click listener keeps its own parsed list, while the adapter fills newsList; both
            // come from the same response.
            listView.setOnItemClickListener(new NewsClickListener(this, newsItems));

        }

    }

    public void releaseViews(){

        // Recycles the mascot image and bitmap from the progress dialog; both are still null when
        // the list came from the cache.
        DeviceUtil.recycleImageView(logoView);
        DeviceUtil.recycleBitmap(logoBitmap);
        logoView = null;
        logoBitmap = null;
        progressDialog = null;
        imageOptions = null;
        titleView = null;
        subtitleView = null;
        newsList = null;
        container = null;

    }

    @Override
    public void onBackPressed() {

        // Close every open screen and clear the cached data before going home
        NewsFadeInImageListener.loadedUrls.clear();

        // An exception while finishing the tracked screens is ignored, so the later cleanup and
        // navigation still run.
        try {

            for ( Activity stacked : (List<Activity>) ActivityHelper.getActivityStack(getActivity()) ) {

                stacked.finish();

            }

        } catch ( Exception e ) {

        }

        try {

            for ( Activity item  : (List<Activity>) ActivityHelper.getItemsList(getActivity()) ) {

                item.finish();

            }

        } catch ( Exception e ) {

        }

        // Clears every cached response, including the one showNews and NewsAdapter read, before
        // starting the home screen.
        ActivityHelper.resetItemsList(getActivity());
        ActivityHelper.clearActivityStack(getActivity());
        ActivityHelper.setForecastResponse(getActivity(), null);
        ActivityHelper.setRefereesResponse(getActivity(), null);
        ActivityHelper.setMatch(getActivity(),null);
        ActivityHelper.setServiceResponse(getActivity(), null);
        ActivityHelper.setWorldCupsResponse(getActivity(), null);
        ActivityHelper.setStadiumResponse(getActivity(), null);
        ActivityHelper.setPendingTicket(getActivity(), null);
        Intent intent = new Intent();
        intent.setClass(ContenedorNoticias.this, ContenedorPrincipal.class);
        startActivity(intent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            ActivityHelper.fadeSlideTransition(this);

        }

        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before setupTitles and loadNews look up views, since loadNews
        // calls showNews synchronously when a response is cached.
        setContentView(R.layout.ntl_noticia_contenedor);
        // Registering here lets onBackPressed finish this screen along with the others.
        ActivityHelper.addToItemsList(this);
        container = (FrameLayout) findViewById(R.id.mitos_principal);
        setupTitles();
        loadNews();
        setupHeader();
        setupFooter();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        releaseViews();

    }

    @Override
    protected void onPause() {

        super.onPause();

    }

}
