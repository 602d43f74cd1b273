/*
 * Wires LongRideCityEndActivity's view fields to the views in its layout and routes the city
 * label's clicks to the activity's onClick; unbind reverses all of it. The constructor runs during
 * ButterKnife.bind, after the base binding. Every lookup is required, so a layout missing any of
 * these ids fails at bind time, with the quoted field description in the error.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class LongRideCityEndActivity_ViewBinding<T extends LongRideCityEndActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View tvLongEndCityView;

  public LongRideCityEndActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // One lookup serves both the field and the click binding.
    view = finder.findRequiredView(source, R.id.tv_long_end_city, "field 'mTvLongEndCity' and method 'onClick'");
    target.mTvLongEndCity = finder.castView(view, R.id.tv_long_end_city, "field 'mTvLongEndCity'", TextView.class);
    tvLongEndCityView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap opens the province
    // chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassengerInputActvEnd = finder.findRequiredViewAsType(source, R.id.passenger_input_actv_end, "field 'mPassengerInputActvEnd'", AppCompatEditText.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPassengerCityStartAppBarLayout = finder.findRequiredViewAsType(source, R.id.passenger_city_start_appBarLayout, "field 'mPassengerCityStartAppBarLayout'", AppBarLayout.class);
    target.mPassengerCityEndRv = finder.findRequiredViewAsType(source, R.id.passenger_city_end_rv, "field 'mPassengerCityEndRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, so the fields below are cleared on the
    // same activity whatever the base does with this.target.
    T target = this.target;
    super.unbind();

    target.mTvLongEndCity = null;
    target.mPassengerInputActvEnd = null;
    target.mToolbar = null;
    target.mPassengerCityStartAppBarLayout = null;
    target.mPassengerCityEndRv = null;

    tvLongEndCityView.setOnClickListener(null);
    tvLongEndCityView = null;
  }
}
