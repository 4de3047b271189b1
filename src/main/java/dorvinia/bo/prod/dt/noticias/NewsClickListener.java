/*
 * Opens the detail screen for a tapped row by taking the item at that position from the list
 * showNews handed over and passing it to openNews.
 */
package dorvinia.bo.prod.dt.noticias;

import android.view.View;
import android.widget.AdapterView;

import dorvinia.bo.prod.dt.data.model.ConfigItem;

import java.util.List;

class NewsClickListener implements AdapterView.OnItemClickListener {

    final ContenedorNoticias contenedor;
    private final List newsItems;

    NewsClickListener(ContenedorNoticias contenedorNoticias, List newsItems) {

        this.contenedor = contenedorNoticias;
        this.newsItems = newsItems;

    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {

        contenedor.openNews((ConfigItem) newsItems.get(position));

    }

}
