/*
 * Runs turn-by-turn driving navigation from the driver's current point to a trip destination.
 * startNav packs a TripStatus and a LatLonPoint into the intent, and initNavView reads them back
 * and wires the shared AMapNavi instance to a speech controller and a NavController. The activity
 * passes itself to NavController as the OnSetNavPointCallback that supplies the start and end
 * points. Each lifecycle callback is forwarded to the AMapNaviView, and onDestroy stops and
 * destroys the navigator.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.amap.NavController;
import tech.talberex.apps.android.djplatform.feature.driver.amap.callback.OnSetNavPointCallback;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.tts.NavBaiDuTTSController;

/**
 * 导航页面
 */
public class NavActivity extends Activity implements OnSetNavPointCallback {
    private static final String TAG = NavActivity.class.getSimpleName();
    private TripStatus mTripStatus;
    private LatLonPoint mCurrentLatLng;
    AMapNaviView mNavView;
    private AMapNavi mAMapNavi;
    private NavController mNavController;
    private NavBaiDuTTSController mNavBaiDuTTSController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_navi);
        mNavView = (AMapNaviView) findViewById(R.id.navi_view);
        initNavView(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mNavView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNavView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This runs only when the app has left the foreground, not when another activity of this
        // app covers this one, so the driver hears that the app keeps running in the background.
        if (isApplicationSentToBackground(this)) {
            if (mNavBaiDuTTSController != null) {
                mNavBaiDuTTSController.speak("点将台将在后台持续为您点将!");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNavView != null) {
            mNavView.onDestroy();
        }
        // Navigation is stopped before destroy, so no guidance runs while the instance is torn
        // down.
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
            mAMapNavi.destroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view's state is saved here so that mNavView.onCreate in initNavView can restore it
        // when the activity is recreated.
        mNavView.onSaveInstanceState(outState);
    }


    private void initNavView(Bundle bundle) {
        // The map view must get onCreate with the saved state before any other view call, or it
        // cannot render.
        mNavView.onCreate(bundle);
        mTripStatus = getIntent().getParcelableExtra("data_trip");
        mCurrentLatLng = getIntent().getParcelableExtra("data_current");
        // Both extras are required, since the callbacks below dereference them with no check; if
        // either is missing, onCreate throws and the activity never starts.
        if (mTripStatus == null || mCurrentLatLng == null) {
            throw new NullPointerException("导航数据不能给我空啊~");
        }

        mNavBaiDuTTSController = NavBaiDuTTSController.getInstance(getApplicationContext());
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mNavController = new NavController(NavActivity.this, mNavView, mAMapNavi,
                this);
        // The flag and the end point in getEndNavLatLng use the same test, so speech and route
        // agree; status 2 gives true, status 3 gives false.
        mNavBaiDuTTSController.setToPassengersPosition(mTripStatus.status < 3);
        mAMapNavi.addAMapNaviListener(mNavBaiDuTTSController);
        // Route results arrive later through NavController, so guidance is started from its
        // callback rather than here.
        mNavController.setOnStartNavCallback(() -> mAMapNavi.startNavi(1));
        mAMapNavi.addAMapNaviListener(mNavController);
        // Speed applies only to emulated navigation.
        mAMapNavi.setEmulatorNaviSpeed(250);
        AMapNaviViewOptions options = mNavView.getViewOptions();
        options.setScreenAlwaysBright(true);
        options.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R
                .mipmap.ic_passengers_inside_start));
        options.setEndPointBitmap( BitmapFactory.decodeResource(getResources(), R.mipmap.ic_passengers_inside_finish));
        options.setAutoChangeZoom(true);
        options.setSettingMenuEnabled(false);//是否显示设置按钮
        options.setReCalculateRouteForYaw(true);//偏航是否重新计算
        options.setReCalculateRouteForTrafficJam(true);//拥堵是否重新计算
        options.setTrafficInfoUpdateEnabled(true);//是否显示路况
        options.setCameraInfoUpdateEnabled(true);//是否显示摄像头
        // The car icon is rotated by rotateBitmap before the view draws it.
        options.setCarBitmap(rotateBitmap(BitmapFactory.decodeResource(getResources
                (), R.mipmap.ic_driver_car)));
        options.setFourCornersBitmap(options.getFourCornersBitmap());
        mNavView.setViewOptions(options);
        mNavView.setAMapNaviViewListener(mNavController);

    }

    /**
     * 开始导航
     */
    public static void startNav(Context context, TripStatus status, LatLonPoint current) {
        Intent intent = new Intent(context, NavActivity.class);
        // If a NavActivity is already on top of the task, it is reused instead of a second one
        // being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data_trip", status);
        intent.putExtra("data_current", current);
        context.startActivity(intent);
    }

    @Override
    public List<NaviLatLng> getStartNavLatLng() {
        List<NaviLatLng> mStartList = new ArrayList<>();
        // A single-element list built from the point passed in; a change of position after launch
        // does not affect it.
        mStartList.add(new NaviLatLng(mCurrentLatLng.getLatitude(), mCurrentLatLng.getLongitude()));
        return mStartList;
    }

    @Override
    public List<NaviLatLng> getEndNavLatLng() {
        List<NaviLatLng> mEndList = new ArrayList<>();
        // The status decides which coordinate pair is the destination: below 3 uses
        // latitude/longitude, 3 or more uses latitude2/longitude2.
        if (mTripStatus.status < 3) {
            mEndList.add(new NaviLatLng(mTripStatus.latitude, mTripStatus.longitude));
        } else {
            mEndList.add(new NaviLatLng(mTripStatus.latitude2, mTripStatus.longitude2));
        }
        return mEndList;
    }

    private Bitmap rotateBitmap(Bitmap source) {
        Matrix m = new Matrix();
        m.postRotate(270);
        // A 270-degree turn swaps the dimensions, so a 40x60 source becomes 60x40.
        Bitmap dstBmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                m, true);
        // The source is recycled only when a new bitmap was returned, so the returned bitmap is
        // never recycled.
        if (dstBmp != source && !source.isRecycled()) {
            source.recycle();
        }
        return dstBmp;
    }

    /**
     * 程序是否在Back
     */
    public boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The app's own process is looked up; a missing entry counts as not in the background.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The app counts as in the background when its process is no longer in the
                // foreground.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance
                            != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
