/*
 * Wraps a newly built EmptyCell as a CellViewHolder's item view, with no layout inflation or view
 * binding.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;

import tech.talberex.apps.android.djplatform.ui.widget.EmptyCell;

public class ShadowCellViewHolder extends CellViewHolder {

    public ShadowCellViewHolder(Context parent) {
        super(parent, new EmptyCell(parent));
    }

}
