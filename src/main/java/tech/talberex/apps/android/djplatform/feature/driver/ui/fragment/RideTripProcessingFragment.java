/*
 * Runs the driver's screen for one ride in progress, using the trip passed in the fragment
 * arguments. It shows an AMap map with the car's live location, a pickup marker, a destination
 * marker and a driving route worked out from the current fix, plus the passenger's details and up
 * to three related co-riders. The trip's status field sets the phase. Below 3, the route leads to
 * the pickup point and the main button activates the trip; from 3 on, it leads to the destination
 * and the button finishes the trip. Replies to both calls go through one shared Observer, which
 * updates mStatus, the button, the menu, the route and the markers, and can hand control to the
 * host activity through RideCallBack. A 10-second poll, a push listener for cancellations and a
 * cancel menu can also end the screen or switch to the next co-rider.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.smartydroid.android.starter.kit.account.AccountManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.amap.DriveRouteColorfulOverLay;
import tech.talberex.apps.android.djplatform.feature.driver.api.RideApi;
import tech.talberex.apps.android.djplatform.feature.driver.api.TripStatusApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.NavActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.fragment.callback.RideCallBack;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.PushMessage;
import tech.talberex.apps.android.djplatform.model.RideDriverCancel;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MyWalletActivity;
import tech.talberex.apps.android.djplatform.ui.fragment.BaseFragment;
import tech.talberex.apps.android.djplatform.utils.CommonUtils;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

/**
 * Implements LocationSource so the map takes its fixes from this fragment's own
 * AMapLocationClient, AMapLocationListener to receive those fixes, and OnRouteSearchListener to
 * receive the results of the asynchronous drive-route queries made in searchRouteRoad.
 */
public class RideTripProcessingFragment extends BaseFragment implements
    LocationSource, AMapLocationListener, RouteSearch.OnRouteSearchListener {

  private static final String TAG = RideTripProcessingFragment.class.getSimpleName();

  @BindView(R.id.map_view) TextureMapView mMapView;
  @BindView(R.id.btn_my_position) ImageButton mBtnMyPosition;
  @BindView(R.id.btn_navi) ImageButton mBtnNavi;
  @BindView(R.id.btn_next) AppCompatButton mBtnNext;
  @BindView(R.id.btn_contact) AppCompatButton mBtnContact;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.current_user_head) CircleImageView mCurrentUserHead;
  @BindView(R.id.current_user_name) TextView mCurrentUserName;
  @BindView(R.id.current_user_sex) TextView mCurrentUserSex;
  @BindView(R.id.container) RelativeLayout mContainer;
  /**
   * The three passenger slots show up to three related trips in list order;
   * setupPassengerHeadandName fills or hides them based on the list size.
   */
  @BindView(R.id.container_passenger1) RelativeLayout mContainerPassenger1;
  @BindView(R.id.container_passenger2) RelativeLayout mContainerPassenger2;
  @BindView(R.id.container_passenger3) RelativeLayout mContainerPassenger3;
  @BindView(R.id.passenger1_head) CircleImageView mPassenger1Head;
  @BindView(R.id.passenger1_name) TextView mPassenger1Name;
  @BindView(R.id.passenger2_head) CircleImageView mPassenger2Head;
  @BindView(R.id.passenger2_name) TextView mPassenger2Name;
  @BindView(R.id.passenger3_head) CircleImageView mPassenger3Head;
  @BindView(R.id.passenger3_name) TextView mPassenger3Name;
  @BindView(R.id.scroll_view) ScrollView mScrollView;
  /**
   * 高德地图部分
   */
  private final static String AMAP_MAP_OFFIAL = "com.autonavi.minimap";
  /**
   * Taken from mMapView in initMap; every marker, camera and overlay call goes through it, so
   * initMap must run before any of them.
   */
  private AMap mAMap;
  /**
   * Given to this fragment by the map in activate() and cleared in deactivate(); onLocationChanged
   * drops every fix while it is null.
   */
  private OnLocationChangedListener mOnLocationChangedListener;
  private AMapLocationClient mAMapLocationClient;
  private RouteSearch mRouteSearch;
  private EasyRecyclerAdapter mAdapter;
  /**
   * Set only from the Glide callback in initMap, and only when status is below 3, so it can still
   * be null when the trip moves to status 3.
   */
  Marker mUserHeadMarker;
  private Marker mDestPositionMarker;

  /**
   * The host activity, cast in onAttach; several handlers check it for null before switching to
   * another passenger or playing speech.
   */
  RideCallBack mCallback;
  private RideApi mApi;
  //订单状态数据
  TripStatus mStatus;
  /**
   * Related trips from fetchRelatedTrip. It stays null when related is 0 or the fetch fails, and
   * the cancel, finish and error paths take element 0 as the next passenger when it is non-empty.
   */
  List<TripStatus> lists;
  /**
   * The route currently drawn. It is rebuilt on each successful drive search and removed from the
   * map before a new search is started.
   */
  DriveRouteColorfulOverLay mDriveRouteColorfulOverLay;
  //起始点数据
  private LatLonPoint mLatLonPointPassengerLocation;

  //当前位置数据
  LatLonPoint mLatLonPointCurrentPosition;
  /**
   * Saved in onCreateOptionsMenu; initialize or onNext may run before the menu exists, so every
   * use checks it for null.
   */
  Menu mMenu;

  private TripStatusApi mTripStatusApi;
  /**
   * One observer shared by activeTrip and finishTrip, so both replies go through the same onNext
   * and onError handling; it is built in initialize before the button can be used.
   */
  private Observer<TripStatus> mTripStatusObserver;
  /**
   * getOrder adds each status request here and unsubscribes every entry before it starts the next
   * one; the interval subscription from OrderValid is not added to this list.
   */
  private List<Subscription> mSubscriptions = new ArrayList<>();

  @Override protected int getLayoutId() {
    return R.layout.fragment_driver_ride_common_processing;
  }

  /**
   * Reads the trip stored under "flag_data" by newInstance and throws if it is missing, because
   * initMap and every later step read mStatus without further checks.
   */
  @Override
  protected void pretreatmentView(@NonNull View rootView, LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    //获取订单状态
    mStatus = getArguments().getParcelable("flag_data");
    if(mStatus == null){
      throw new NullPointerException("flag_data must Not be NULL!");
    }

    initMap(savedInstanceState);

    // Turns on options-menu callbacks so onCreateOptionsMenu can add the cancel item.
    setMenuVisibility(true);
    setHasOptionsMenu(true);
  }

  /**
   * Runs initialize, which reads mStatus and the bound views, so both must be in place by this
   * point.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initialize();
  }

  /**
   * Passes savedInstanceState on to the TextureMapView. Its lifecycle must be forwarded by hand,
   * which is why onResume, onPause, onHiddenChanged, onSaveInstanceState and onDestroy also call
   * into mMapView.
   */
  private void initMap(Bundle savedInstanceState) {
    mMapView.onCreate(savedInstanceState);
    mAMap = mMapView.getMap();
    mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
    mAMap.setTrafficEnabled(true);

    UiSettings uiSettings = mAMap.getUiSettings();
    if (uiSettings != null) {
      uiSettings.setLogoPosition(1);
      uiSettings.setMyLocationButtonEnabled(false);
      uiSettings.setScaleControlsEnabled(false);
      uiSettings.setZoomControlsEnabled(false);
    }
    mLatLonPointPassengerLocation = new LatLonPoint(mStatus.latitude, mStatus.longitude);
    // 设置定位数据源
    mAMap.setLocationSource(this);
    // 设置定位蓝点的Style
    mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    myLocationStyle.myLocationIcon(BitmapDescriptorFactory
        .fromResource(R.mipmap.ic_driver_car));// 设置小蓝点的图标
    // The transparent stroke and fill hide the accuracy circle, leaving only the car icon at the
    // fix.
    myLocationStyle.strokeColor(android.graphics.Color.TRANSPARENT);// 设置圆形的边框颜色
    myLocationStyle.radiusFillColor(android.graphics.Color.TRANSPARENT);// 设置圆形的填充颜色
    mAMap.setMyLocationStyle(myLocationStyle);
    mAMap.setMyLocationEnabled(true);

    // A passenger avatar marker is placed at pickup only before boarding (status below 3). Glide
    // loads a 24 dp bitmap and the marker is added in the callback, using a round-cropped avatar
    // on success or the placeholder bitmap on failure.
    if (mStatus.status < 3) {
      Glide.with(this).load(mStatus.passenger.avatar()).asBitmap()
          .error(R.mipmap.ic_placeholder_avatar)
          .into(new SimpleTarget<Bitmap>(CommonUtils.dpToPx(24), CommonUtils.dpToPx(24)) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
              mUserHeadMarker =
                  addMarkerToMap(CommonUtils.getCroppedBitmap(resource),
                      new LatLng(mStatus.latitude, mStatus.longitude), mStatus.start);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
              super.onLoadFailed(e, errorDrawable);
              mUserHeadMarker = addMarkerToMap(
                  ((BitmapDrawable) errorDrawable).getBitmap(),
                  new LatLng(mStatus.latitude, mStatus.longitude), mStatus.start);
            }
          });
    }

    //添加目的地欲标记
    mDestPositionMarker = addMarkerToMap(
        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_passengers_inside_finish),
        new LatLng(mStatus.latitude2, mStatus.longitude2), mStatus.destination);

    //初始化RouteSearch
    mRouteSearch = new RouteSearch(getActivity());
    // Drive results from calculateDriveRouteAsyn arrive in onDriveRouteSearched on this fragment.
    mRouteSearch.setRouteSearchListener(this);
  }

  @Override public void onResume() {
    super.onResume();
    mMapView.onResume();
    Log.d(TAG, "onResume");
  }

  @Override public void onPause() {
    super.onPause();
    mMapView.onPause();
    Log.d(TAG, "onPause");
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    Log.d(TAG, "onDestroyView");
  }

  /**
   * Hiding or showing through a fragment transaction does not call onPause or onResume, so the map
   * view is paused, resumed and made invisible or visible here instead.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      mMapView.setVisibility(View.INVISIBLE);
      mMapView.onPause();
    } else {
      mMapView.setVisibility(View.VISIBLE);
      mMapView.onResume();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    mMapView.onDestroy();
    Log.d(TAG, "onDestroy");
  }

  /**
   * Polls the trip every 10 seconds. The first tick comes 10 s after subscribing, and each tick
   * runs getOrder on the main thread. Errors from the interval are swallowed, and the subscription
   * goes only to addToSubscriptionList.
   */
  private void OrderValid() {
    Subscription s = Observable.interval(10, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
                     getOrder();
                   }, throwable -> {
                   });
    addToSubscriptionList(s);
  }

  /**
   * Does nothing when logged out. Otherwise it cancels every request left in mSubscriptions and
   * asks for the unfinished trip. A successful reply is ignored. Only a 404 error acts: it shows a
   * toast, speaks the same text, opens MainActivity and finishes the host activity.
   */
  private void getOrder() {
    if (AccountManager.isLogin()) {
      //首先取消之前的网络请求
      for (Subscription subscription : mSubscriptions) {
        subscription.unsubscribe();
      }
      // The request runs on the io scheduler and its result comes back on the main thread; the
      // order of the two calls does not change that.
      Subscription subscription = mTripStatusApi.getUnFinishTripStatus()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(passengerOrder -> {
                     },
                     new ErrorAction() {
                       @Override protected void call(Message message) {
                         if(message.statusCode == 404){
                           Toast.makeText(getActivity(), "乘客取消了订单", Toast.LENGTH_SHORT).show();
                           BaiDuTTSController.getInstance(getActivity()).speak("乘客取消了订单");
                           startActivity(new Intent(getActivity(), MainActivity.class));
                           getActivity().finish();
                         }
                       }
                     });
      mSubscriptions.add(subscription);
      addToSubscriptionList(subscription);
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mMapView.onSaveInstanceState(outState);
  }

  /**
   * Creates both API clients before anything that calls them, binds the push listener, fetches
   * co-riders when needed, sets the button and menu for the current phase, builds the shared
   * observer, fills the passenger views and starts the 10-second poll.
   */
  private void initialize() {

    mTripStatusApi = ApiService.getInstance().createApiService(TripStatusApi.class);
    mApi = ApiService.getInstance().createApiService(RideApi.class);

    //绑定取消通知监听
    bindCancelEvent();

    // Fetches co-riders only when related is positive. On success the list is stored even when it
    // is empty, and the slots are shown only if it has entries. A 401 error opens LoginActivity as
    // single-top.
    if (mStatus.related > 0) {
      Subscription su = mApi.fetchRelatedTrip(mStatus.id)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(tripStatuses -> {
            lists = tripStatuses;
            if (tripStatuses.size() > 0) {
              setupPassengerHeadandName(tripStatuses);
            }
          }, new ErrorAction() {
            @Override protected void call(Message message) {
              Log.e(TAG, "拉取同行者信息失败:" + message.message);
              if (message.statusCode == 401) {
                Toast.makeText(getActivity(), message.message, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
              }
            }
          });
      addToSubscriptionList(su);
    }

    // mMenu is often still null here, so onCreateOptionsMenu makes the same status check again
    // when the menu is created.
    if (mStatus.status < 3) {
      mBtnNext.setText("乘客已上车");
    } else {
      mBtnNext.setText("结束行程");
      if (mMenu != null) {
        mMenu.getItem(0).setVisible(false);
      }
    }
    // Must run before the next button can be tapped, because onClick subscribes with
    // mTripStatusObserver.
    initTripStatusObserver();
    setCurrentUserInfo(mStatus);
    initRecyclerView(mStatus);

    //每10秒轮询一次未完成订单，订单不存在时返回首页
    OrderValid();
  }

  /**
   * Builds the observer for trip-status replies. It treats status 3 as "just boarded" and any
   * status above 3 as "this passenger's trip ended", based on the speech and button text each
   * branch uses.
   */
  private void initTripStatusObserver() {
    mTripStatusObserver = new Observer<TripStatus>() {
      @Override public void onCompleted() {
      }

      // Message.handle turns the throwable into a status code and text. On 403, closing the HUD
      // switches to the first co-rider if the list and callback are present, and finishes the host
      // otherwise; any other code only shows the message.
      @Override public void onError(Throwable e) {
        Message message = Message.handle(e);
        if (message.statusCode == 403) {
          SimpleHUD.showErrorMessage(getActivity(), message.message, () -> {
            if (lists != null && lists.size() > 0 && mCallback != null) {
              mCallback.replaceCurrentUser(lists.get(0));
            } else {
              getActivity().finish();
            }
          });
        } else {
          SimpleHUD.showErrorMessage(getActivity(), message.message);
        }
      }

      // Example: activeTrip returns status 3. The driver hears the boarding prompt, the button
      // switches to the finish text, the cancel item is hidden, the old route is removed, the
      // camera moves to the car at zoom 19, a route to the destination is requested and the avatar
      // marker is destroyed.
      @Override public void onNext(TripStatus tripStatus) {
        mStatus = tripStatus;
        SimpleHUD.dismiss();
        if (tripStatus.status < 3) {
          mBtnNext.setText("乘客已上车");
        } else if (tripStatus.status == 3) {
          if (mCallback != null) {
            mCallback.playByTTSCallback("乘客已经上车,请出发。");
          }
          mBtnNext.setText("结束行程");
          if (mMenu != null) {
            mMenu.getItem(0).setVisible(false);
          }

          //删除之前的路线
          if (mDriveRouteColorfulOverLay != null) {
            mDriveRouteColorfulOverLay.removeFromMap();
          }

          // If no fix has arrived yet, nothing is drawn here; the first fix in onLocationChanged
          // reads the new mStatus.status and routes to the destination instead.
          if (mLatLonPointCurrentPosition != null) {
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(mLatLonPointCurrentPosition.getLatitude(),
                    mLatLonPointCurrentPosition.getLongitude()), 19, 0, 30)));

            //重新规划新的路线
            searchRouteRoad(mLatLonPointCurrentPosition,
                new LatLonPoint(mStatus.latitude2, mStatus.longitude2));
          }

          if (mUserHeadMarker != null) {
            mUserHeadMarker.setVisible(false);
            mUserHeadMarker.destroy();
          }
        } else if (tripStatus.status > 3) {
          if (lists != null && lists.size() > 0 && mCallback != null) {
            mCallback.replaceCurrentUser(lists.get(0));
            if (mCallback != null) {
              mCallback.playByTTSCallback("当前乘客行程已经结束,即将开始下一位乘客行程...");
            }
          } else {
            SimpleHUD.showSuccessMessage(getActivity(), "当前行程已结束!", () -> getActivity().finish());
            if (mCallback != null) {
              mCallback.playByTTSCallback("行程结束,请确认订单并发送给乘客!");
            }
          }
        }
      }
    };
  }

  /**
   * The text goes into the marker's snippet, not its title; the marker is returned so the caller
   * can hide or destroy it later.
   */
  private Marker addMarkerToMap(Bitmap bitmap, LatLng latLng, String title) {
    return mAMap.addMarker(new MarkerOptions()
                               .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                               .position(latLng)
                               .snippet(title));
  }

  /**
   * Handles the locate, navigate and call buttons; btn_next has its own handler further down.
   */
  @OnClick({ R.id.btn_my_position, R.id.btn_navi, R.id.btn_contact })
  public void onClick(View view) {
    switch (view.getId()) {
      // Zooms in to 18 if the camera is further out, then, when a fix is known, animates to the
      // car at zoom 18. The second animation replaces the first when both run.
      case R.id.btn_my_position: {
        Log.d(TAG, "缩放等级:" + mAMap.getCameraPosition().zoom);
        float zoomLevel = mAMap.getCameraPosition().zoom;
        if (zoomLevel < 18) {
          changeCamera(CameraUpdateFactory.zoomTo(18));
        }
        if (mLatLonPointCurrentPosition != null) {
          changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
              new LatLng(mLatLonPointCurrentPosition.getLatitude(),
                  mLatLonPointCurrentPosition.getLongitude()), 18, 0, 30)));
        }
      }
      break;
      // If the external map app with package AMAP_MAP_OFFIAL is installed, opens its navi URI
      // aimed at pickup (status below 3) or at the destination. Otherwise it opens the in-app
      // NavActivity, but only once mStatus and a current fix both exist.
      case R.id.btn_navi: {
        //进入导航界面
        if (CommonUtils.isInstalled(AMAP_MAP_OFFIAL, getActivity())) {
          Intent intent;
          if (mStatus.status < 3) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String
                .format("androidamap://navi?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=1&style=2",
                    getActivity().getApplicationInfo().name, mStatus.start, mStatus.latitude,
                    mStatus.longitude)));
          } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String
                .format("androidamap://navi?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=1&style=2",
                    getActivity().getApplicationInfo().name, mStatus.destination,
                    mStatus.latitude2, mStatus.longitude2)));
          }
          intent.setPackage(AMAP_MAP_OFFIAL);
          intent.addCategory(Intent.CATEGORY_DEFAULT);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          getActivity().startActivity(intent);
        } else {
          if(mStatus != null && mLatLonPointCurrentPosition != null){
            NavActivity.startNav(getActivity(), mStatus, mLatLonPointCurrentPosition);
          }
        }
      }
      break;
      // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
      // needed; an empty phone does nothing.
      case R.id.btn_contact: {
        //这里拨打电话
        if (!TextUtils.isEmpty(mStatus.passenger.phone)) {
          Intent contact =
              new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mStatus.passenger.phone));
          startActivity(contact);
        }
      }
      break;
    }
  }

  /**
   * Shows the cancellation-terms warning; confirming leads to the reason list for the current trip
   * id, and the other button just closes the dialog.
   */
  private void showCancelDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setIcon(R.mipmap.ic_dialog_img);
    builder.setTitle("提醒");
    View root =
        LayoutInflater.from(getActivity()).inflate(R.layout.dialog_driver_cancel, null);
    TextView submit = ButterKnife.findById(root, R.id.btn_submit);
    TextView cancel = ButterKnife.findById(root, R.id.btn_cancel);
    TextView content = ButterKnife.findById(root, R.id.content);
    content.setText("在订单开始前10分钟每天可免费取消2次订单，否则扣除当前车费的20%补偿给乘客");
    builder.setView(root);

    AlertDialog dialog = builder.create();
    cancel.setOnClickListener(v -> {
      dialog.dismiss();
    });

    submit.setOnClickListener(v -> {
      dialog.dismiss();
      showCancelReasonList(mStatus.id);
    });

    // Showing a dialog on a finishing activity can throw a window token error, so the dialog is
    // skipped in that case.
    if (!getActivity().isFinishing()) {
      dialog.show();
    }
  }

  /**
   * Copies the reason string array into a list with item 0 preselected; the chosen item's text
   * becomes the reason passed to cancelLongRide along with the given id.
   */
  public void showCancelReasonList(int id) {

    ArrayList<String> mList = new ArrayList<>();
    String[] reason = getResources().getStringArray(R.array.driver_ride_cancel_reason);
    for (int i = 0; i < reason.length; i++) {
      mList.add(reason[i]);
    }

    new MaterialDialog.Builder(getActivity()).title("取消原因").items(mList)
        .itemsCallbackSingleChoice(0,
                                   new MaterialDialog.ListCallbackSingleChoice() {
                                     @Override
                                     public boolean onSelection(MaterialDialog dialog, View itemView,
                                         int which, CharSequence text) {
                                       cancelLongRide(id, (String) text);
                                       return true;
                                     }
                                   }).positiveText(getString(R.string.sure)).show();
  }

  /**
   * Shows a loading HUD when the cancel request starts. On success it switches to the first
   * co-rider if there is one and finishes the host otherwise. On error it shows the server
   * message; one specific message also opens MyWalletActivity, and a 401 opens LoginActivity. The
   * two error checks are independent.
   */
  public void cancelLongRide(int id, String reason) {
    Subscription mSubscription = mApi.cancelRideOrderOwn(id, reason)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(
            () -> SimpleHUD.showLoadingMessage(getActivity(), "正在为你取消订单", false))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(message -> {
                     SimpleHUD.dismiss();
                     SimpleHUD.showInfoMessage(getActivity(), "订单取消成功");
                     if (lists != null && lists.size() > 0) {
                       if (mCallback != null) {
                         mCallback.replaceCurrentUser(lists.get(0));
                       }
                     } else {
                       getActivity().finish();
                     }
                   },
                   new ErrorAction() {
                     @Override protected void call(Message message) {
                       LogUtils.e(TAG, message.message);
                       SimpleHUD.dismiss();
                       SimpleHUD.showInfoMessage(getActivity(), message.message);
                       if (message.message.equals("用户余额不足")) {
                         startActivity(new Intent(getActivity(), MyWalletActivity.class));
                       }

                       if (message.statusCode == 401) {
                         Toast.makeText(getActivity(), message.message, Toast.LENGTH_SHORT).show();
                         Intent intent = new Intent(getActivity(), LoginActivity.class);
                         intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                         startActivity(intent);
                       }
                     }
                   });
    addToSubscriptionList(mSubscription);
  }

  /**
   * Ignores null fixes and fixes that arrive while not activated, and logs the ones with a
   * non-zero error code. Only the first good fix moves the camera and requests a route; every good
   * fix is still passed to the map so the car icon moves.
   */
  @Override public void onLocationChanged(AMapLocation aMapLocation) {
    if (mOnLocationChangedListener != null && aMapLocation != null) {
      if (aMapLocation.getErrorCode() == 0) {
        mLatLonPointCurrentPosition =
            new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());

        // Example: the first fix arrives with status 1, so the route runs from the fix to pickup.
        // A later fix only moves the icon, and isFirstTime blocks any further reroute.
        if (!isFirstTime) {
          changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
              new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 18, 0, 30)));

          //重新计算路线
          if (mStatus.status < 3) {
            if (mDriveRouteColorfulOverLay != null) {
              mDriveRouteColorfulOverLay.removeFromMap();
            }
            searchRouteRoad(mLatLonPointCurrentPosition, mLatLonPointPassengerLocation);
          } else {
            if (mDriveRouteColorfulOverLay != null) {
              mDriveRouteColorfulOverLay.removeFromMap();
            }
            searchRouteRoad(mLatLonPointCurrentPosition,
                new LatLonPoint(mStatus.latitude2, mStatus.longitude2));
          }

          isFirstTime = true;
        }
        mOnLocationChangedListener.onLocationChanged(aMapLocation);
      } else {
        Log.e(TAG,
            "定位失败:" + aMapLocation.getErrorInfo() + "\n错误码:" + aMapLocation.getErrorCode());
      }
    }
  }

  /**
   * Creates the location client once, on the first activation. It runs in continuous high-accuracy
   * mode with a fix every 10 000 ms, a 15 000 ms HTTP timeout and active Wi-Fi scanning.
   */
  @Override public void activate(OnLocationChangedListener onLocationChangedListener) {
    mOnLocationChangedListener = onLocationChangedListener;
    if (mAMapLocationClient == null) {
      mAMapLocationClient = new AMapLocationClient(getActivity());
      AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
      mAMapLocationClient.setLocationListener(this);
      mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      mLocationOption.setHttpTimeOut(15000);
      mLocationOption.setInterval(10000);
      mLocationOption.setWifiActiveScan(true);
      mLocationOption.setOnceLocation(false);
      mLocationOption.setOnceLocationLatest(false);
      mAMapLocationClient.setLocationOption(mLocationOption);
      mAMapLocationClient.startLocation();
    }
  }

  /**
   * Stops and destroys the client and sets it to null, so the next activate builds a new one.
   */
  @Override public void deactivate() {
    mOnLocationChangedListener = null;
    if (mAMapLocationClient != null) {
      mAMapLocationClient.stopLocation();
      mAMapLocationClient.onDestroy();
    }
    mAMapLocationClient = null;
  }

  @Override public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

  }

  /**
   * Starts false and is set true once the first good fix has centred the camera and asked for a
   * route, so later fixes skip both steps.
   */
  private boolean isFirstTime;

  /**
   * Handles only errorCode 1000 with at least one path, and draws the first path. The end point is
   * pickup below status 3 and the destination otherwise; any other code is only logged.
   */
  @Override public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
    if (errorCode == 1000) {
      if (driveRouteResult != null) {
        if (driveRouteResult.getPaths() != null) {
          if (driveRouteResult.getPaths().size() > 0) {
            if (mStatus.status < 3) {
              mDriveRouteColorfulOverLay =
                  new DriveRouteColorfulOverLay(mAMap, driveRouteResult.getPaths().get(0),
                      mLatLonPointCurrentPosition, mLatLonPointPassengerLocation, null);
            }else{
              mDriveRouteColorfulOverLay =
                  new DriveRouteColorfulOverLay(mAMap, driveRouteResult.getPaths().get(0),
                      mLatLonPointCurrentPosition,
                      new LatLonPoint(mStatus.latitude2, mStatus.longitude2), null);
            }
            mDriveRouteColorfulOverLay.setNodeIconVisibility(false);//设置节点marker是否显示
            mDriveRouteColorfulOverLay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
            // Clears the new overlay before drawing it. zoomToSpan frames the whole route, and
            // then the camera animates to the car at zoom 19, so the car view is what the driver
            // ends up seeing.
            mDriveRouteColorfulOverLay.removeFromMap();
            mDriveRouteColorfulOverLay.addToMap();
            mDriveRouteColorfulOverLay.zoomToSpan();

            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(mLatLonPointCurrentPosition.getLatitude(),
                    mLatLonPointCurrentPosition.getLongitude()), 19, 0, 30)));
          }
        }
      }
    } else {
      Log.e(TAG, "路径规划失败,错误码:" + errorCode);
    }
  }

  @Override public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

  }

  /**
   * All camera moves here animate over 1000 ms with no completion callback.
   */
  final void changeCamera(CameraUpdate update) {
    mAMap.animateCamera(update, 1000, null);
  }

  /**
   * Sends an asynchronous drive query with the default strategy and no waypoints or avoid areas;
   * the result arrives in onDriveRouteSearched.
   */
  final void searchRouteRoad(LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
    RouteSearch.DriveRouteQuery query =
        new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
    mRouteSearch.calculateDriveRouteAsyn(query);
  }

  /**
   * Shows the slot container for any non-empty list and fills one to three slots. Example: with 2
   * trips, slots 1 and 2 are filled and slot 3 is hidden. A list of 4 or more matches no case, so
   * the container shows with its slots unchanged.
   */
  private void setupPassengerHeadandName(List<TripStatus> trips) {
    if (trips != null && trips.size() > 0) {
      mContainer.setVisibility(View.VISIBLE);
      switch (trips.size()) {
        case 1:
          setPassengerHeadAndName(trips.get(0), mPassenger1Head, mPassenger1Name,
              mContainerPassenger1);
          mContainerPassenger2.setVisibility(View.GONE);
          mContainerPassenger3.setVisibility(View.GONE);
          break;
        case 2:
          setPassengerHeadAndName(trips.get(0), mPassenger1Head, mPassenger1Name,
              mContainerPassenger1);
          setPassengerHeadAndName(trips.get(1), mPassenger2Head, mPassenger2Name,
              mContainerPassenger2);
          mContainerPassenger3.setVisibility(View.GONE);
          break;
        case 3:
          setPassengerHeadAndName(trips.get(0), mPassenger1Head, mPassenger1Name,
              mContainerPassenger1);
          setPassengerHeadAndName(trips.get(1), mPassenger2Head, mPassenger2Name,
              mContainerPassenger2);
          setPassengerHeadAndName(trips.get(2), mPassenger3Head, mPassenger3Name,
              mContainerPassenger3);
          break;
      }
    } else {
      mContainer.setVisibility(View.GONE);
    }
  }

  /**
   * The name shown is the nickname if set, otherwise the last four digits of the phone followed by
   * a suffix (a phone of 5551234 gives 1234). The trip is stored as the container's tag, so a tap
   * hands that trip to replaceCurrentUser.
   */
  private void setPassengerHeadAndName(TripStatus tripStatus, CircleImageView circleImageView,
      TextView textView, RelativeLayout container) {
    Glide.with(this).load(tripStatus.passenger.avatar())
        .error(R.mipmap.ic_placeholder_avatar)
        .placeholder(R.mipmap.ic_placeholder_avatar)
        .crossFade()
        .into(circleImageView);
    if (!TextUtils.isEmpty(tripStatus.passenger.nickName)) {
      textView.setText(tripStatus.passenger.nickName);
    } else if (!TextUtils.isEmpty(tripStatus.passenger.phone)) {
      if (tripStatus.passenger.phone.length() > 4) {
        textView.setText(String.format("%s用户",
            tripStatus.passenger.phone.substring(
                tripStatus.passenger.phone.length() - 4,
                tripStatus.passenger.phone.length())));
      } else {
        textView.setText(String.format("%s用户", tripStatus.passenger.phone));
      }
    }
    container.setTag(tripStatus);
    container.setVisibility(View.VISIBLE);
    container.setOnClickListener(v -> {
      if (null != mCallback) {
        mCallback.replaceCurrentUser((TripStatus) v.getTag());
      }
    });
  }

  /**
   * Builds two enabled, divided rows: the start address with the start icon and the destination
   * with the finish icon.
   */
  private List<CellModel> buildDetailItem(TripStatus status) {
    ArrayList<CellModel> arrayList = new ArrayList<>();
    CellModel cellModel = CellModel.textCell(status.start)
        .enabled(true)
        .needDivider(true)
        .drawable(
            SupportApp.drawable(R.mipmap.ic_passengers_inside_start))
        .build();
    arrayList.add(cellModel);

    CellModel cellModel1 = CellModel.textCell(status.destination)
        .enabled(true)
        .needDivider(true)
        .drawable(
            SupportApp.drawable(R.mipmap.ic_passengers_inside_finish))
        .build();
    arrayList.add(cellModel1);
    return arrayList;
  }

  /**
   * Shows the start and destination rows built from the given trip in a fixed-size list.
   */
  private void initRecyclerView(TripStatus status) {
    mAdapter = new EasyRecyclerAdapter(getActivity());
    mAdapter.viewHolderFactory(new CellsViewHolderFactory(getActivity()));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.addAll(buildDetailItem(status));
  }

  /**
   * Fills the header for the current passenger: sex 0 takes the first label and any other value
   * the second, and the name uses the same nickname-or-phone rule as the co-rider slots.
   */
  private void setCurrentUserInfo(TripStatus status) {
    Glide.with(this).load(status.passenger.avatar())
        .error(R.mipmap.ic_placeholder_avatar)
        .placeholder(R.mipmap.ic_placeholder_avatar)
        .crossFade()
        .into(mCurrentUserHead);
    mCurrentUserSex.setText(status.passenger.sex == 0 ? "男" : "女");
    if (!TextUtils.isEmpty(status.passenger.nickName)) {
      mCurrentUserName.setText(status.passenger.nickName);
    } else if (!TextUtils.isEmpty(status.passenger.phone)) {
      if (status.passenger.phone.length() > 4) {
        mCurrentUserName.setText(String.format("%s用户",
            status.passenger.phone.substring(
                status.passenger.phone.length() - 4, status.passenger.phone.length())));
      } else {
        mCurrentUserName.setText(String.format("%s用户", status.passenger.phone));
      }
    }
  }

  /**
   * Fails at attach time if the host does not implement RideCallBack, so mCallback is always set
   * after a successful attach.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // This makes sure that the container activity has implemented
    // the callback interface. If not, it throws an exception.
    try {
      mCallback = (RideCallBack) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement RideCallBack");
    }
  }

  /**
   * Item 0 of menu_cancel is taken as the cancel action; it is hidden once the status reaches 3.
   */
  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_cancel, menu);
    mMenu = menu;
    if (mStatus.status >= 3) {
      mMenu.getItem(0).setVisible(false);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * Only the cancel item is handled here; every other item goes to the superclass.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean consume;
    if (item.getItemId() == R.id.action_cancel) {
      showCancelDialog();
      consume = true;
    } else {
      consume = super.onOptionsItemSelected(item);
    }
    return consume;
  }

  /**
   * Stores the trip under "flag_data", the key pretreatmentView reads back.
   */
  public static Fragment newInstance(TripStatus status) {
    RideTripProcessingFragment fragment = new RideTripProcessingFragment();
    Bundle args = new Bundle();
    args.putParcelable("flag_data", status);
    fragment.setArguments(args);
    return fragment;
  }

  //订单取消事件监听
  private void bindCancelEvent() {
    // Listens on the main thread for "RideDriverCancel" push events and checks whether the
    // cancelled trip id matches the current trip.
    RxBus.getDefault().doOnMainThread("RideDriverCancel", rxEvent -> {
      if (rxEvent != null && rxEvent instanceof PushMessage) {
        PushMessage<RideDriverCancel> pushMessage = (PushMessage) rxEvent;
        showCanceledDialog(pushMessage.data.id == mStatus.id, pushMessage);
      }
    });
  }

  /**
   * Builds a dialog that cannot be dismissed, in which both buttons do the same thing. If the
   * current trip was cancelled, it moves to the first co-rider or finishes the host. If a co-rider
   * cancelled, that trip is removed from lists and the slots are redrawn.
   */
  private void showCanceledDialog(boolean iscurrent, PushMessage<RideDriverCancel> pushMessage) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setIcon(R.mipmap.ic_dialog_img);
    builder.setTitle("提醒");
    View root =
        LayoutInflater.from(getActivity()).inflate(R.layout.dialog_driver_cancel, null);
    TextView submit = ButterKnife.findById(root, R.id.btn_submit);
    TextView cancel = ButterKnife.findById(root, R.id.btn_cancel);
    TextView content = ButterKnife.findById(root, R.id.content);
    if (iscurrent) {
      if (lists != null && lists.size() > 0) {
        content.setText("当前行程已经被乘客取消,即将跳转到下一位乘客行程。");
      } else {
        content.setText("当前行程已经被乘客取消,请返回重新接单。");
      }
    } else {
      content.setText("同行乘客取消了行程!");
    }
    submit.setText("确定");
    cancel.setText("取消");
    builder.setView(root);

    AlertDialog dialog = builder.create();
    cancel.setOnClickListener(v -> {
      dialog.dismiss();
      if (mStatus.id == pushMessage.data.id) {
        if (mCallback != null && lists != null && lists.size() > 0) {
          mCallback.replaceCurrentUser(lists.get(0));
        } else {
          getActivity().finish();
        }
      } else {
        if (lists != null && lists.size() > 0) {
          TripStatus tripStatus = null;
          for (TripStatus status : lists) {
            if (status.id == pushMessage.data.id) {
              tripStatus = status;
              break;
            }
          }
          if (tripStatus != null) {
            lists.remove(tripStatus);
            setupPassengerHeadandName(lists);
          }
        }
      }
    });

    submit.setOnClickListener(v -> {
      dialog.dismiss();
      if (mStatus.id == pushMessage.data.id) {
        if (mCallback != null && lists != null && lists.size() > 0) {
          mCallback.replaceCurrentUser(lists.get(0));
        } else {
          getActivity().finish();
        }
      } else {
        if (lists != null && lists.size() > 0) {
          TripStatus tripStatus = null;
          for (TripStatus status : lists) {
            if (status.id == pushMessage.data.id) {
              tripStatus = status;
              break;
            }
          }
          if (tripStatus != null) {
            lists.remove(tripStatus);
            setupPassengerHeadandName(lists);
          }
        }
      }
    });

    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);

    if (!getActivity().isFinishing()) {
      dialog.show();
    }
  }

  /**
   * Sends activeTrip below status 3 and finishTrip otherwise, and both replies go to the shared
   * observer. The later subscribeOn on the main thread makes doOnSubscribe show the HUD on the UI
   * thread, while the earlier subscribeOn(io) still runs the request.
   */
  @OnClick(R.id.btn_next) public void onClick() {
    if (mStatus != null) {
      if (mStatus.status < 3) {
        //启动订单
        Subscription subscription = mApi.activeTrip(mStatus.id)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(
                () -> SimpleHUD.showLoadingMessage(getActivity(), "正在请求数据...", false))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mTripStatusObserver);

        addToSubscriptionList(subscription);
      } else if (mStatus.status >= 3) {//结束行程
        Subscription subscription =
            mApi.finishTrip(mStatus.id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(
                    () -> SimpleHUD.showLoadingMessage(getActivity(), "正在请求数据...", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTripStatusObserver);

        addToSubscriptionList(subscription);
      }
    }
  }
}
