/*
 * Shows one complaint reason as a text row with a check box and posts each tick change as a
 * ComplainEvent, carrying the adapter position and the new state, on the RxBus. The screen keeps
 * the ticks: bindTo reads them back from the hosting ComplaintsActivity, and the listeners only
 * report changes.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.rxbus.ComplainEvent;
import tech.talberex.apps.android.djplatform.ui.activity.ComplaintsActivity;

import work.wanghao.library.RxBus;

public class ComplainViewHolder extends EasyViewHolder<String> {
    @BindView(R.id.checkbox)
    AppCompatCheckBox mCheckbox;
    @BindView(R.id.text)
    TextView mText;

    public ComplainViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.item_complain);
        ButterKnife.bind(this, itemView);
        mCheckbox.setOnClickListener(v -> {
            // A check box has already toggled itself when its click listener runs, so isChecked is
            // the new state to report.
            if (mCheckbox.isChecked()) {
                RxBus.getDefault().post(new ComplainEvent(getAdapterPosition(), true));
            } else {
                RxBus.getDefault().post(new ComplainEvent(getAdapterPosition(), false));
            }
        });
        itemView.setOnClickListener(v -> {
            // A tap elsewhere on the row flips the box by hand; setChecked does not fire the box's
            // click listener, so each tap posts one event.
            if (mCheckbox.isChecked()) {
                mCheckbox.setChecked(false);
                RxBus.getDefault().post(new ComplainEvent(getAdapterPosition(), false));
            } else {
                mCheckbox.setChecked(true);
                RxBus.getDefault().post(new ComplainEvent(getAdapterPosition(), true));
            }
        });
    }

    /**
     * Binds the text and the tick that the screen holds for this position, so a recycled row
     * shows its own item's state.
     */
    @Override
    public void bindTo(int position, String list) {
        mText.setText(list);
        // The cast requires the holder's context to be a ComplaintsActivity.
        mCheckbox.setChecked(((ComplaintsActivity) itemView.getContext()).isChecked(position));
    }


}
