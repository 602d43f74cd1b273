/*
 * Plain RecyclerView holder that finds the letter and name text views once in its constructor, and
 * exposes them as public fields for an adapter to fill.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import tech.talberex.apps.android.djplatform.R;

public class ProvinceChooseViewHolder extends RecyclerView.ViewHolder {
    public TextView mBrandTextView;
    public TextView mLetterTextView;

    public ProvinceChooseViewHolder(Context context, View itemView) {
        super(itemView);

        // findViewById returns null when the item layout lacks the id, and that null is stored in
        // the field.
        mLetterTextView = (TextView) itemView.findViewById(R.id.ui_brand_picker_letter);
        mBrandTextView = (TextView) itemView.findViewById(R.id.ui_brand_picker_name);
    }
}
