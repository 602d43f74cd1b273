/*
 * Shows one place-search result as two text lines: the PoiItem's title and, below it, its snippet,
 * with both views bound from the row layout.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;

/**
 * 描述：地址数据列表
 */

public class SearchDataResultViewHolder extends EasyViewHolder<PoiItem> {

    @BindView(R.id.search_title)
    AppCompatTextView mSearchTitle;
    @BindView(R.id.search_result)
    AppCompatTextView mSearchResult;

    public SearchDataResultViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.list_item_search_data);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bindTo(int position, PoiItem list) {
        // A null item is skipped, so the row keeps the text of its previous item.
        if (list != null){
            mSearchTitle.setText(list.getTitle());
            mSearchResult.setText(list.getSnippet());
        }
    }
}
