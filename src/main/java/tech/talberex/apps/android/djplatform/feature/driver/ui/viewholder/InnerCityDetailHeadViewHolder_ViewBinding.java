/*
 * Looks up the five header views of an InnerCityDetailHeadViewHolder by id into its fields when
 * constructed, and nulls them on unbind.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;

public class InnerCityDetailHeadViewHolder_ViewBinding<T extends InnerCityDetailHeadViewHolder> implements Unbinder {
  protected T target;

  public InnerCityDetailHeadViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw with the field
    // name in the message.
    target.mHeadView = finder.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", CircleImageView.class);
    target.mTvPassengerName = finder.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'mTvPassengerName'", TextView.class);
    target.mTvPassengerSex = finder.findRequiredViewAsType(source, R.id.tv_passenger_sex, "field 'mTvPassengerSex'", TextView.class);
    target.mTvPassengerScore = finder.findRequiredViewAsType(source, R.id.tv_passenger_score, "field 'mTvPassengerScore'", TextView.class);
    // mIvPhone must be bound here before bindTo runs, because bindTo sets its click listener.
    target.mIvPhone = finder.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may be called once; after that target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvPassengerName = null;
    target.mTvPassengerSex = null;
    target.mTvPassengerScore = null;
    target.mIvPhone = null;

    this.target = null;
  }
}
