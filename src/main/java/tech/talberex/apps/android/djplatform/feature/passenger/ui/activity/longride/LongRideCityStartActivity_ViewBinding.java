/*
 * Binds LongRideCityStartActivity's label, input, list and toolbar fields and routes label clicks
 * to the activity's onClick; unbind undoes both. Every lookup is required, so a layout lacking one
 * of these ids fails during ButterKnife.bind, and the quoted description names the field.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class LongRideCityStartActivity_ViewBinding<T extends LongRideCityStartActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held so that unbind can remove the click listener it attached.
   */
  private View tvLongStartCityView;

  public LongRideCityStartActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // A single lookup feeds both the field cast and the click listener.
    view = finder.findRequiredView(source, R.id.tv_long_start_city, "field 'mTvLongStartCity' and method 'onClick'");
    target.mTvLongStartCity = finder.castView(view, R.id.tv_long_start_city, "field 'mTvLongStartCity'", TextView.class);
    tvLongStartCityView = view;
    // Debouncing ignores rapid repeat taps, so the province chooser is not launched twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassengerInputActvStart = finder.findRequiredViewAsType(source, R.id.passenger_input_actv_start, "field 'mPassengerInputActvStart'", AppCompatEditText.class);
    target.mPassengerCityStartRv = finder.findRequiredViewAsType(source, R.id.passenger_city_start_rv, "field 'mPassengerCityStartRv'", RecyclerView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind, so the nulling below always applies to the bound activity.
    T target = this.target;
    super.unbind();

    target.mTvLongStartCity = null;
    target.mPassengerInputActvStart = null;
    target.mPassengerCityStartRv = null;
    target.mToolbar = null;

    tvLongStartCityView.setOnClickListener(null);
    tvLongStartCityView = null;
  }
}
