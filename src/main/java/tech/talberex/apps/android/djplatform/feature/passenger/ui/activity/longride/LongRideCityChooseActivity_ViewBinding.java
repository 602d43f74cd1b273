/*
 * Binds the city label and the city RecyclerView of LongRideCityChooseActivity on top of whatever
 * BaseActivity_ViewBinding binds, and clears both again on unbind.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class LongRideCityChooseActivity_ViewBinding<T extends LongRideCityChooseActivity> extends BaseActivity_ViewBinding<T> {
  public LongRideCityChooseActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mLocationCity = finder.findRequiredViewAsType(source, R.id.location_city, "field 'mLocationCity'", TextView.class);
    target.mCityListRv = finder.findRequiredViewAsType(source, R.id.city_list_rv, "field 'mCityListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local before super.unbind(), so the two fields below are cleared
    // through it regardless of what the superclass does with this.target.
    T target = this.target;

    super.unbind();

    target.mLocationCity = null;
    target.mCityListRv = null;
  }
}
