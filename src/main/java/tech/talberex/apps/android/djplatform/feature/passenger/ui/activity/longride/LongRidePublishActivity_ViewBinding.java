/*
 * Connects the views of the long-ride publish screen to fields of a LongRidePublishActivity, or a
 * subclass, and releases them again. The constructor first lets the base binding run. It then
 * looks up each view by resource id in the given source through the Finder and stores it on the
 * target. Nine of those views also get a debouncing click listener that sends every click to the
 * target's single onClick. The binding keeps those nine views in its own private fields, so unbind
 * can null all sixteen target fields and then detach the listeners. Construct once and unbind
 * once.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

/**
 * T is generic so that a subclass of the activity can use this binding together with its base
 * binding chain.
 */
public class LongRidePublishActivity_ViewBinding<T extends LongRidePublishActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each required lookup throws an exception naming the quoted field if the id is absent or the
   * view has the wrong type. Fields assigned before a failing lookup stay set.
   */
  public LongRidePublishActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Scratch reference reused for each clickable view, which is needed both as a raw View for
    // listener bookkeeping and as a typed cast.
    View view;
    target.mTvToolbar = finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLongRidePublishRecycler = finder.findRequiredViewAsType(source, R.id.long_ride_publish_recycler, "field 'mLongRidePublishRecycler'", RecyclerView.class);
    target.mLongRidePublishPoint = finder.findRequiredViewAsType(source, R.id.long_ride_publish_point, "field 'mLongRidePublishPoint'", TextView.class);
    // This is split into findRequiredView plus castView, not one typed lookup, because the untyped
    // view is also saved and given a listener. The description names both the field and onClick so
    // that an error message covers both uses.
    view = finder.findRequiredView(source, R.id.long_ride_publish_price, "field 'mLongRidePublishPrice' and method 'onClick'");
    target.mLongRidePublishPrice = finder.castView(view, R.id.long_ride_publish_price, "field 'mLongRidePublishPrice'", AppCompatTextView.class);
    // Saved here because unbind must detach the listener from this view after the target field has
    // been cleared.
    viewLongRidePublishPrice = view;
    // The debouncing wrapper filters rapid repeated clicks before calling onClick. All nine
    // listeners call the same method, so the activity has to tell clicks apart by the view it
    // receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.long_ride_publish_submit, "field 'mLongRidePublishSubmit' and method 'onClick'");
    target.mLongRidePublishSubmit = finder.castView(view, R.id.long_ride_publish_submit, "field 'mLongRidePublishSubmit'", SupportButton.class);
    viewLongRidePublishSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three car choices here and the four A–D choices below repeat the same find, cast, save
    // and listen steps.
    view = finder.findRequiredView(source, R.id.acrb_choose_car_a, "field 'mAcrbChooseCarA' and method 'onClick'");
    target.mAcrbChooseCarA = finder.castView(view, R.id.acrb_choose_car_a, "field 'mAcrbChooseCarA'", AppCompatRadioButton.class);
    viewAcrbChooseCarA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_car_b, "field 'mAcrbChooseCarB' and method 'onClick'");
    target.mAcrbChooseCarB = finder.castView(view, R.id.acrb_choose_car_b, "field 'mAcrbChooseCarB'", AppCompatRadioButton.class);
    viewAcrbChooseCarB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_car_c, "field 'mAcrbChooseCarC' and method 'onClick'");
    target.mAcrbChooseCarC = finder.castView(view, R.id.acrb_choose_car_c, "field 'mAcrbChooseCarC'", AppCompatRadioButton.class);
    viewAcrbChooseCarC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio groups only get a field assignment and no listener. Each lookup is independent, so
    // the order of binding does not matter.
    target.mLongRadioGroup = finder.findRequiredViewAsType(source, R.id.long_radio_group, "field 'mLongRadioGroup'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.acrb_choose_a, "field 'mAcrbChooseA' and method 'onClick'");
    target.mAcrbChooseA = finder.castView(view, R.id.acrb_choose_a, "field 'mAcrbChooseA'", AppCompatRadioButton.class);
    viewAcrbChooseA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_b, "field 'mAcrbChooseB' and method 'onClick'");
    target.mAcrbChooseB = finder.castView(view, R.id.acrb_choose_b, "field 'mAcrbChooseB'", AppCompatRadioButton.class);
    viewAcrbChooseB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_c, "field 'mAcrbChooseC' and method 'onClick'");
    target.mAcrbChooseC = finder.castView(view, R.id.acrb_choose_c, "field 'mAcrbChooseC'", AppCompatRadioButton.class);
    viewAcrbChooseC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acrb_choose_d, "field 'mAcrbChooseD' and method 'onClick'");
    target.mAcrbChooseD = finder.castView(view, R.id.acrb_choose_d, "field 'mAcrbChooseD'", AppCompatRadioButton.class);
    viewAcrbChooseD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLongRadioGroupCar = finder.findRequiredViewAsType(source, R.id.long_radio_group_car, "field 'mLongRadioGroupCar'", RadioGroup.class);
    // The root layout of the screen, bound last like any other required view.
    target.mActivityLongRidePublish = finder.findRequiredViewAsType(source, R.id.activity_long_ride_publish, "field 'mActivityLongRidePublish'", CoordinatorLayout.class);
  }

  /**
   * Clears everything the constructor set up. Target fields are cleared first, then listeners are
   * removed from the saved views.
   */
  @Override
  public void unbind() {
    // Captured before super.unbind(), so that the clearing below works through this local
    // reference.
    T target = this.target;
    super.unbind();

    // Nulling the target's view fields lets the layout be released even if the activity object
    // lives longer. Any later use of these fields fails with a NullPointerException.
    target.mTvToolbar = null;
    target.mToolbar = null;
    target.mLongRidePublishRecycler = null;
    target.mLongRidePublishPoint = null;
    target.mLongRidePublishPrice = null;
    target.mLongRidePublishSubmit = null;
    target.mAcrbChooseCarA = null;
    target.mAcrbChooseCarB = null;
    target.mAcrbChooseCarC = null;
    target.mLongRadioGroup = null;
    target.mAcrbChooseA = null;
    target.mAcrbChooseB = null;
    target.mAcrbChooseC = null;
    target.mAcrbChooseD = null;
    target.mLongRadioGroupCar = null;
    target.mActivityLongRidePublish = null;

    // Listeners are removed through the saved views because the target fields are already null at
    // this point. Each saved view is dereferenced without a check, so unbind must not run twice.
    viewLongRidePublishPrice.setOnClickListener(null);
    viewLongRidePublishPrice = null;
    viewLongRidePublishSubmit.setOnClickListener(null);
    viewLongRidePublishSubmit = null;
    viewAcrbChooseCarA.setOnClickListener(null);
    viewAcrbChooseCarA = null;
    viewAcrbChooseCarB.setOnClickListener(null);
    viewAcrbChooseCarB = null;
    viewAcrbChooseCarC.setOnClickListener(null);
    viewAcrbChooseCarC = null;
    viewAcrbChooseA.setOnClickListener(null);
    viewAcrbChooseA = null;
    viewAcrbChooseB.setOnClickListener(null);
    viewAcrbChooseB = null;
    viewAcrbChooseC.setOnClickListener(null);
    viewAcrbChooseC = null;
    viewAcrbChooseD.setOnClickListener(null);
    viewAcrbChooseD = null;
  }

  /**
   * These references are held only so that unbind can reach the nine clickable views.
   */
  private View viewLongRidePublishPrice;
  private View viewLongRidePublishSubmit;
  private View viewAcrbChooseCarA;
  private View viewAcrbChooseCarB;
  private View viewAcrbChooseCarC;
  private View viewAcrbChooseA;
  private View viewAcrbChooseB;
  private View viewAcrbChooseC;
  private View viewAcrbChooseD;
}
