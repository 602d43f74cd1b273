package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

/**
 * Assigns the activity's search field, result list, app bar and toolbar, and clears them again on
 * unbind. No view gets a click listener here.
 */
public class CityEndActivity_ViewBinding<T extends CityEndActivity> implements Unbinder {
  protected T target;

  public CityEndActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPassengerInputActvEnd = finder.findRequiredViewAsType(source, R.id.passenger_input_actv_end, "field 'mPassengerInputActvEnd'", AppCompatEditText.class);
    target.mPassengerCityEndRv = finder.findRequiredViewAsType(source, R.id.passenger_city_end_rv, "field 'mPassengerCityEndRv'", RecyclerView.class);
    target.mPassengerCityEndAppBarLayout = finder.findRequiredViewAsType(source, R.id.passenger_city_end_appBarLayout, "field 'mPassengerCityEndAppBarLayout'", AppBarLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPassengerInputActvEnd = null;
    target.mPassengerCityEndRv = null;
    target.mPassengerCityEndAppBarLayout = null;
    target.mToolbar = null;

    this.target = null;
  }
}
