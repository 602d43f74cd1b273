/*
 * Shows one RideTripProcessingFragment per passenger trip inside a single container and acts as
 * the RideCallBack that those fragments call. onCreate binds the views, then initialize reads the
 * TripStatus passed by startRideProcessingTrip under "activity_data" and places the first fragment
 * without a tag. The fragment later calls back to switch to, drop, or replace the shown passenger.
 * Fragments added on a switch are tagged with the passenger's phone so they can be found again.
 * mCurrentFragment tracks the visible one so the next transaction can hide or remove it, and
 * speech requests from the fragment go to a shared BaiDuTTSController.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.ui.fragment.RideTripProcessingFragment;
import tech.talberex.apps.android.djplatform.feature.driver.ui.fragment.callback.RideCallBack;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;

public class RideTripProcessingActivity extends BaseActivity implements RideCallBack {

    @BindView(R.id.container)
    FrameLayout mContainer;

    private FragmentManager mFragmentManager;
    /**
     * The fragment now visible in R.id.container. changeCurrentUser and removeCurrentUser hide or
     * remove it, so it must be set before either runs, and initialize does that.
     */
    private Fragment mCurrentFragment;
    private BaiDuTTSController mBaiDuTTSController;
    private TripStatus mTripStatus;


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_ride_processing_container);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    private void initialize() {
        if (getTitleTextView() != null) getTitleTextView().setText("订单详情");
        mFragmentManager = getSupportFragmentManager();
        // Given the application context rather than this activity.
        mBaiDuTTSController = BaiDuTTSController.getInstance(getApplicationContext());
        TripStatus tripStatus = getIntent().getParcelableExtra("activity_data");
        // Fails at once because the first fragment cannot be built without a trip, so start this
        // screen through startRideProcessingTrip or with the same extra key.
        if (tripStatus == null) throw new NullPointerException("activity data flag must Not be NULL!");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        mCurrentFragment = RideTripProcessingFragment.newInstance(tripStatus);
        // The first fragment has no tag, so lookups by passenger phone never match it; it can only
        // be reached through mCurrentFragment.
        transaction.replace(R.id.container, mCurrentFragment);
        transaction.commit();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 该方法由Fragment回调获取
     *
     * @param text 文字 String
     */
    @Override public void playByTTSCallback(String text) {
        if (mBaiDuTTSController != null) mBaiDuTTSController.speak(text);
    }

    /**
     * 切换到该乘客的Fragment
     *
     * @param trip 订单信息
     */
    @Override public void changeCurrentUser(TripStatus trip) {
        // A null trip or an empty phone does nothing, because the phone is the tag used to find
        // the fragment.
        if (trip != null && !TextUtils.isEmpty(trip.passenger.phone)) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Reuses the passenger's fragment if it was added before and keeps its state; a new
            // one is created and tagged only on the first visit. For example, switching A to B and
            // back to A shows the same hidden A fragment again.
            Fragment fragment = mFragmentManager.findFragmentByTag(trip.passenger.phone);
            if (fragment == null) {
                fragment = RideTripProcessingFragment.newInstance(trip);
                transaction.add(R.id.container, fragment, trip.passenger.phone);
            }
            transaction.show(fragment);
            // The previous fragment stays added but hidden, so switching back to it needs no
            // rebuild.
            transaction.hide(mCurrentFragment);
            mCurrentFragment = fragment;
            transaction.commit();
        }
    }

    /**
     * 移除原有的乘客信息
     *
     * @param trip 订单信息
     */
    @Override public void removeCurrentUser(TripStatus trip) {
        if (trip != null && !TextUtils.isEmpty(trip.passenger.phone)) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            Fragment fragment = mFragmentManager.findFragmentByTag(trip.passenger.phone);
            if (fragment == null) {
                fragment = RideTripProcessingFragment.newInstance(trip);
                fragmentTransaction.add(R.id.container, fragment, trip.passenger.phone);
            }
            fragmentTransaction.show(fragment);
            // Unlike changeCurrentUser, the outgoing fragment is removed, not hidden, so its state
            // is gone and a later switch to that passenger creates a new fragment.
            fragmentTransaction.remove(mCurrentFragment);
            mCurrentFragment = fragment;
            fragmentTransaction.commit();
        }
    }

    /**
     * 直接重新替换Fragment
     *
     * @param trip 订单信息
     */
    @Override public void replaceCurrentUser(TripStatus trip) {
        if (trip != null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            // Replaces every fragment in the container, tagged ones included, with one new
            // untagged fragment, so earlier per-passenger fragments are not found again
            // afterwards.
            mCurrentFragment = RideTripProcessingFragment.newInstance(trip);
            fragmentTransaction.replace(R.id.container, mCurrentFragment);
            fragmentTransaction.commit();
        }
    }


    public static void startRideProcessingTrip(Context context, TripStatus tripStatus) {
        Intent intent = new Intent(context, RideTripProcessingActivity.class);
        // The key must match the one initialize reads, or the activity throws on start.
        intent.putExtra("activity_data", tripStatus);
        context.startActivity(intent);
    }
}
