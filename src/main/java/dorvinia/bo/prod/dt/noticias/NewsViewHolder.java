/*
 * Holds one news row's title, summary and image views, kept in the row's tag so NewsAdapter can
 * rebind them.
 */
package dorvinia.bo.prod.dt.noticias;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {

    final NewsAdapter adapter;

    public TextView titleView;
    public TextView summaryView;
    public ImageView imageView;

    NewsViewHolder(NewsAdapter newsAdapter) {

        this.adapter = newsAdapter;

    }

}
