/*
 * Supplies the rows of the news list. The constructor parses the cached service response into the
 * owning screen's newsList. getView binds each ConfigItem's title, summary and image into a
 * recycled row. The image is drawn with the screen's imageOptions and a fade-in listener that all
 * rows share.
 */
package dorvinia.bo.prod.dt.noticias;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.ConfigItem;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.ListParser;

class NewsAdapter extends BaseAdapter {

    final ContenedorNoticias contenedor;
    /**
     * One listener serves every row, and its record of shown images is static, so it outlives this
     * adapter.
     */
    private ImageLoadingListener imageListener = new NewsFadeInImageListener();

    public NewsAdapter(ContenedorNoticias contenedorNoticias) {

        super();
        contenedor = contenedorNoticias;
        // With no cached response or a non-"OK" status, newsList keeps its previous value, and
        // getCount returns zero if that is null.
        ServiceResponse response = ActivityHelper.getServiceResponse(contenedorNoticias.getActivity());
        if (response != null && response.getStatus().equals("OK")) {

            contenedorNoticias.newsList = ListParser.parseList(response.getData());

        }

    }

    @Override
    public int getCount() {

        return this.contenedor.newsList != null ? this.contenedor.newsList.size() : 0;

    }

    @Override
    public Object getItem(final int position) {

        // Returns the position itself rather than the item; clicks get their ConfigItem from
        // NewsClickListener's own list.
        return position;

    }

    @Override
    public long getItemId(final int position) {

        return position;

    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        NewsViewHolder holder = null;

        View view = convertView;

        // A row is inflated only when no recycled view is given; on reuse, the holder in its tag
        // avoids repeated findViewById calls.
        if (view == null) {

            view = this.contenedor.getLayoutInflater().inflate(R.layout.ntl_contenedor_descripcion_lista, parent, false);
            holder = new NewsViewHolder(this);
            holder.titleView = (TextView) view.findViewById(R.id.txt_lista_titulo);
            holder.summaryView = (TextView) view.findViewById(R.id.txt_lista_resumen);
            holder.imageView = (ImageView) view.findViewById(R.id.img_lista);
            view.setTag(holder);

        } else {

            holder = (NewsViewHolder) view.getTag();

        }

        // A null or empty title shows the placeholder "Titulo", and the summary below falls back
        // to "Resumen" the same way.
        if (((ConfigItem) this.contenedor.newsList.get(position)).getTitle() != null && ((ConfigItem) this.contenedor.newsList.get(position)).getTitle().length() > 0) {

            holder.titleView.setText(((ConfigItem) this.contenedor.newsList.get(position)).getTitle());

        } else {

            holder.titleView.setText("Titulo");

        }

        if (((ConfigItem) this.contenedor.newsList.get(position)).getSummary() != null && ((ConfigItem) this.contenedor.newsList.get(position)).getSummary().length() > 0) {

            holder.summaryView.setText(((ConfigItem) this.contenedor.newsList.get(position)).getSummary());

        } else {

            holder.summaryView.setText("Resumen");

        }

        this.contenedor.imageLoader.displayImage(((ConfigItem) this.contenedor.newsList.get(position)).getImageUrl(), holder.imageView, contenedor.imageOptions, imageListener);

        return view;

    }

}
