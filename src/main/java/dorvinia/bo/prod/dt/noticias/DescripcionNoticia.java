/*
 * Displays one news item. onCreate reads the ConfigItem stored by ContenedorNoticias and fills the
 * title, the HTML content and a source line. It loads the item's image only when the URL is
 * non-empty and otherwise hides the image view. The source line gets a click listener built with
 * the item's link. Header and footer use the same settings as the list screen, and releaseViews
 * clears the view fields on both onPause and onDestroy.
 */
package dorvinia.bo.prod.dt.noticias;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorvinia.bo.prod.dt.ContenedorPrincipal;
import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ConfigItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.HeaderNavigator;
import dorvinia.bo.prod.dt.util.ModalHelper;
import dorvinia.bo.prod.dt.util.activity.BaseImageActivity;

/**
 * Detail screen for one news item. ContenedorNoticias.openNews stores it with
 * ActivityHelper.setNewsItem before opening this screen.
 */
public class DescripcionNoticia extends BaseImageActivity {

    private ImageView imageView = null;
    private TextView titleView = null;
    private TextView descriptionView = null;
    private TextView sourceView = null;
    private DisplayImageOptions imageOptions = null;

    public void setupHeader() {

        HeaderNavigator.setHeaderMenuVisible(this, false);
        HeaderNavigator.setupHomeClick(this, DescripcionNoticia.this, ContenedorPrincipal.class);
        ActivityHelper.fadeTransition(this);

    }

    public void releaseViews() {

        titleView = null;
        descriptionView = null;
        sourceView = null;
        imageView = null;
        imageOptions = null;

    }

    public void setupFooter(){

        ModalHelper.setFooterVisibility(this, false, false, false, false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ntl_noticia_detalle);

        // Registered so the list screen's back handling can finish this screen too.
        ActivityHelper.addToItemsList(this);
        titleView = (TextView) findViewById(R.id.txt_noticia_titulo_detalle);
        descriptionView = (TextView) findViewById(R.id.txt_noticia_descripcion_detalle);
        sourceView = (TextView) findViewById(R.id.txt_titulo_de_bienvenida_secundario);
        imageView = (ImageView) findViewById(R.id.img_noticia_principal);
        // Precondition: openNews must have stored an item, since the calls below use it directly.
        ConfigItem noticia = ActivityHelper.getNewsItem(this);
        titleView.setText(noticia.getTitle());
        // The text is HTML, so Html.fromHtml renders "Fuente" as link-styled text next to the
        // source name; taps are handled by the view's click listener, which carries the item's
        // link.
        String sourceHtml = "<html>"
                + "      <a href=\"\">Fuente </a>  </br>" + noticia.getSource() + "    " + "</html>";
        sourceView.setText(Html.fromHtml(sourceHtml));
        sourceView.setOnClickListener(new OpenLinkClickListener(this, noticia.getLink()));
        descriptionView.setText(Html.fromHtml(noticia.getContent()));
        // Null and empty URLs both hide the image, so no load is started for them.
        if (noticia.getImageUrl() != null && noticia.getImageUrl().length() > 0) {
            imageView.setVisibility(View.VISIBLE);
            // RGB_565 uses two bytes per pixel instead of the four of ARGB_8888, halving the
            // memory of the large detail image.
            imageOptions = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.ic_stub)
                    .showImageForEmptyUri(R.drawable.ic_empty)
                    .showImageOnFail(R.drawable.icon_list_noticias)
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            imageLoader.displayImage(noticia.getImageUrl(), imageView, imageOptions);
        } else {
            imageView.setVisibility(View.GONE);
        }
        HeaderNavigator.setHeaderMenuVisible(this, false);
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
        releaseViews();

    }

}
