/*
 * Drives the driver home screen: a banner of server-supplied images, a list of four driver
 * services, and checks that send the driver to an unfinished trip. When the view is created, the
 * banner loads, and for approved car and chauffeur roles a background check may offer a reminder
 * dialog. Tapping a service reads that role on the cached account: status 1 runs
 * checkInnerCityCar, status 2 opens a status page, status 0 refreshes and stores the account
 * before deciding, and a missing role goes to ShopUtils.beDriverDialog. Network calls run on the
 * io scheduler and deliver on the main thread, each handed to addToSubscriptionList, and the TYPE_
 * constants pick the branch in every router.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smartydroid.android.starter.kit.account.AccountManager;
import com.smartydroid.android.starter.kit.utilities.RecyclerViewUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.BaseEasyViewHolderFactory;
import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.api.AccountDetailApi;
import tech.talberex.apps.android.djplatform.feature.driver.api.TripStatusApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.ChauffeurDriverActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.ChauffeurTripProcessingActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.InnerCityDetailActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.InnerCityOrdersActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideTripProcessingActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckDriverActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckTripProcessingActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.fragment.callback.RideCallBack;
import tech.talberex.apps.android.djplatform.feature.passenger.adapter.BannerAdapter;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment.GlideImageLoader;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.model.Image;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.network.api.ShopApi;
import tech.talberex.apps.android.djplatform.ui.activity.CarDriverApproveActivity;
import tech.talberex.apps.android.djplatform.ui.activity.CarDriverStatusActivity;
import tech.talberex.apps.android.djplatform.ui.activity.DesignatedDriverCheckActivity;
import tech.talberex.apps.android.djplatform.ui.activity.DesignatedDriversApproveActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LongDriverApproveActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LongDriverStatusActivity;
import tech.talberex.apps.android.djplatform.ui.activity.TruckDriverApproveActivity;
import tech.talberex.apps.android.djplatform.ui.activity.TruckDriverStatusActivity;
import tech.talberex.apps.android.djplatform.ui.fragment.BaseFragment;
import tech.talberex.apps.android.djplatform.ui.viewholder.HomeItemViewHolder;
import tech.talberex.apps.android.djplatform.ui.viewholder.data.HomeItemData;
import tech.talberex.apps.android.djplatform.utils.ShopUtils;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

/**
 * 司机端主页面
 */

public class DriverHomeFragment extends BaseFragment implements EasyViewHolder.OnItemClickListener {
    /**
     * Role selectors passed between haveOrder, the confirm methods, checkInnerCityCar,
     * initRmindDialog and fetchUserStatus. They are only compared with each other in switch
     * statements, never with a trip type from the server, so only their distinctness matters.
     */
    private static final int TYPE_INNER_CITY = 23;
    private static final int TYPE_TRUCK = 24;
    private static final int TYPE_CHAUFFEUR = 25;
    private static final int TYPE_RIDE = 26;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.bannertwo)
    Banner mBanner;

    private EasyRecyclerAdapter mAdapter;

    /**
     * mImages holds the last banner reply, and mList holds the avatar() string of each of its
     * images; the banner shows mList.
     */
    private ArrayList<Image> mImages;
    private List<String> mList;

    private BannerAdapter mBannerAdapter;
    /**
     * mAlertDialog is the login prompt built by initDialog. Every place that shows it calls
     * initDialog first, so each showing uses a newly built instance.
     */
    private AlertDialog mAlertDialog, mJumpDialog;
    private TripStatusApi mTripStatusApi;
    /**
     * Static, so the last recorded trip status is shared by every instance of this fragment and
     * outlives view recreation; both trip checks write it as soon as a non-null reply arrives.
     */
    private static int mTripStatus;
    private PassengerCityApi mPassengerCityApi;
    private RideCallBack mCallback;

    /**
     * Order matters here. The views are already bound by onCreateView, both API services must
     * exist before initBanner uses mPassengerCityApi and haveOrder uses mTripStatusApi, and
     * setupRecycleView installs the adapter through which clicks reach onItemClick.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycleView();
        mTripStatusApi = ApiService.getInstance().createApiService(TripStatusApi.class);
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
        initDialog();
        initBanner();
        initPublish();
        haveOrder();
    }

    /**
     * Runs only for a logged-in user: an approved car asks about inner-city trips and an approved
     * chauffeur about chauffeur trips, and each reply is filtered by its trip type.
     */
    public void haveOrder() {
        // Truck and intercity roles are not checked when the view opens; their unfinished trips
        // are looked up only when their list item is tapped. A user holding both car and chauffeur
        // roles sends the same request twice, and each reply is judged by its own branch.
        if (AccountManager.isLogin()) {
            User user = AccountManager.getCurrentAccount();
            if (user.car != null && user.car.status == 1) {
                //查询是否有市内快车订单
                checkInnerCityCarHaveOrder(TYPE_INNER_CITY);
            }
            if (user.chauffeur != null && user.chauffeur.status == 1) {
                //查询是否有代驾订单
                checkInnerCityCarHaveOrder(TYPE_CHAUFFEUR);
            }
        }
    }

    /**
     * Background variant of checkInnerCityCar: it shows no HUD and opens no page by itself. It
     * only offers initRmindDialog when the unfinished trip belongs to the requested role and its
     * status is 1 to 3 inclusive. A typeTruck value other than TYPE_INNER_CITY or TYPE_CHAUFFEUR
     * only records mTripStatus.
     */
    private void checkInnerCityCarHaveOrder(int typeTruck) {
        Subscription subscription = mTripStatusApi.getUnFinishTripStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tripStatus -> {
                    if (tripStatus != null) {
                        // Recorded before the type filter, so a trip of another role still updates
                        // the shared status.
                        mTripStatus = tripStatus.status;
                        switch (typeTruck) {
                            // Example: with TYPE_INNER_CITY, a reply of type 0 and status 2 shows
                            // the reminder. Type 0 with status 4, or type 4 with status 2, shows
                            // nothing.
                            case TYPE_INNER_CITY:
                                //市内快车司机
                                if (tripStatus.type == 0 && tripStatus.status >= 1 && tripStatus.status <= 3) {
                                    //提示有正在进行中的行程
                                    initRmindDialog(tripStatus, TYPE_INNER_CITY);
                                }
                                break;
                            case TYPE_CHAUFFEUR:
                                // The chauffeur role accepts two trip types, 2 and 3, with the
                                // same status window of 1 to 3 as the inner-city case.
                                if (tripStatus.type == 3 || tripStatus.type == 2) {
                                    if (tripStatus.status >= 1 && tripStatus.status <= 3) {
                                        //提示有正在进行中的行程
                                        initRmindDialog(tripStatus, TYPE_CHAUFFEUR);
                                    }
                                }
                                break;
                        }
                    }
                }, new ErrorAction() {
                    // Failures are only logged at verbose level. This check runs without user
                    // action and shows no HUD, so there is nothing on screen to dismiss or
                    // replace.
                    @Override
                    protected void call(Message message) {
                        Log.v("错误", message.message);
                    }
                });
        addToSubscriptionList(subscription);
    }

    /**
     * Builds a new two-button dialog on each call and keeps no reference to it. The negative
     * button only dismisses. The positive button opens the trip page for the role that triggered
     * the dialog, passing the same TripStatus that passed the filter.
     */
    private void initRmindDialog(TripStatus tripStatus, int type) {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("你有正在进行的订单")
                .setNegativeButton("一会再去", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("立即前往", (dialog, which) -> {
                    // Only the two roles checked by haveOrder have a target; for any other type
                    // the positive button does nothing beyond closing the dialog.
                    switch (type) {
                        case TYPE_INNER_CITY:
                            InnerCityDetailActivity.startInnerCityDetailActivity(getActivity(), tripStatus);
                            break;
                        case TYPE_CHAUFFEUR:
                            ChauffeurTripProcessingActivity.startChauffeurTripProcessing(getActivity(), tripStatus);
                            break;
                    }
                })
                .create().show();
    }

    /**
     * Rx推送
     */
    private void initPublish() {
        // Registers one main-thread handler for each of four RxBus tags, and each handler speaks a
        // fixed phrase through BaiDuTTSController. getActivity() is read when the event arrives,
        // not at registration time.
        RxBus.getDefault().doOnMainThread("driverId", (o) -> BaiDuTTSController.getInstance(getActivity()).speak("你有新的城际约车订单"));
        RxBus.getDefault().doOnMainThread("innerCityDriverCancel", (o) -> BaiDuTTSController.getInstance(getActivity()).speak("乘客取消了订单"));
        RxBus.getDefault().doOnMainThread("ChauffeurDriverCancel", (o) -> BaiDuTTSController.getInstance(getActivity()).speak("乘客取消了订单"));
        RxBus.getDefault().doOnMainThread("truckDriverId", (o) -> BaiDuTTSController.getInstance(getActivity()).speak("你有新的货车订单"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initPublish registers again with each new view (each tab switch): release with the view.
        RxBus.getDefault().release(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initBanner() {
        // An alpha of 255 is the top of the 0 to 255 range, which makes the card background fully
        // opaque.
        mCardView.getBackground().setAlpha(255);
        mImages = new ArrayList<>();
        mList = new ArrayList<>();
        // The order of observeOn and subscribeOn here does not change the outcome: the request
        // still runs on the io scheduler, and the reply is handled on the main thread, where the
        // banner may be touched.
        Subscription subscription = mPassengerCityApi.getBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(images -> {
                    // The reply replaces mImages, and each image's avatar() string is appended to
                    // the mList created above, so one call yields one entry per image. For
                    // example, a reply of three images gives the banner three strings. An empty
                    // reply still reaches initMyBanner, with an empty list.
                    mImages = images;
                    for (int i = 0; i < mImages.size(); i++) {
                        mList.add(images.get(i).avatar());
                    }
                    initMyBanner(mList);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // Every failure shows an error HUD with a fixed prefix. A 401 also shows a
                        // toast and opens LoginActivity, where FLAG_ACTIVITY_SINGLE_TOP reuses the
                        // login screen if it is already on top of the task instead of stacking
                        // another.
                        SimpleHUD.showErrorMessage(getContext(), "发生错误" + message.message);
                        if (message.statusCode == 401) {
                            Toast.makeText(getActivity(), message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

    /**
     * The parameter shadows the mImages field, so the banner receives the list of avatar() strings
     * for GlideImageLoader to load, not the Image objects.
     */
    private void initMyBanner(List<String> mImages) {
        //设置banner样式
        mBanner.setBannerStyle(4);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(mImages);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Accordion);
        //设置轮播时间
        mBanner.isAutoPlay(true);
        // Auto-play waits this many milliseconds between slides, so each image stays about five
        // seconds.
        mBanner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_driver;
    }

    @Override
    protected void pretreatmentView(@NonNull View rootView, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onItemClick(int position, View view) {
        // Items are identified by their icon resource, not by position or title, so an icon
        // changed in setupRecycleView must change here too. An item whose icon matches no case, or
        // an entry that is not a HomeItemData, is ignored.
        Object o = mAdapter.get(position);
        if (o instanceof HomeItemData) {
            HomeItemData homeItemData = (HomeItemData) o;
            switch (homeItemData.icon) {
                case R.mipmap.ic_new_long_ride:
                    //城际约车
                    confirmLongTripApprove();
                    break;
                case R.mipmap.ic_new_truck:
                    //货车
                    confirmTruckDrivers();
                    break;
                case R.mipmap.ic_new_inner_taxi:
                    //市内快车
                    confirmCarApprove();
                    break;
                case R.mipmap.ic_new_driving:
                    //代驾
                    confirmDesignatedDriver();
                    break;
            }
        }
    }

    /**
     * 设置RecycleView数据
     */
    private void setupRecycleView() {
        // Binds HomeItemData rows to HomeItemViewHolder and registers this fragment as the click
        // listener, which is how taps reach onItemClick.
        mAdapter = new EasyRecyclerAdapter(getActivity());
        mAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(getActivity()));
        mAdapter.setOnClickListener(this);
        mAdapter.bind(HomeItemData.class, HomeItemViewHolder.class);
        //添加数据
        ArrayList<HomeItemData> itemData = new ArrayList<>();
        // List order is display order, and the icon passed with each title is the key onItemClick
        // switches on.
        itemData.add(new HomeItemData("城际约车", R.mipmap.ic_new_long_ride));
        itemData.add(new HomeItemData("货车", R.mipmap.ic_new_truck));
        itemData.add(new HomeItemData("市内快车", R.mipmap.ic_new_inner_taxi));
        itemData.add(new HomeItemData("代驾", R.mipmap.ic_new_driving));
        mAdapter.addAll(itemData);

        // mRecyclerView comes from the ButterKnife binding in onCreateView, so this setup must run
        // after that binding.
        mRecyclerView.addItemDecoration(RecyclerViewUtils.buildItemDecoration(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 代驾
     */
    public void confirmDesignatedDriver() {
        // Routes a tap on the chauffeur item by user.chauffeur.status. Status 1 checks for an
        // unfinished trip, 2 opens DesignatedDriverCheckActivity with the cached user, 0 refreshes
        // the account from the server before deciding, and any other value does nothing. Without a
        // chauffeur record, ShopUtils.beDriverDialog gets the matching approve activity; when
        // logged out, the login prompt is rebuilt and shown.
        if (AccountManager.isLogin()) {
            User user = AccountManager.getCurrentAccount();
            if (user.chauffeur != null) {
                if (user.chauffeur.status == 1) {
                    //是否有代驾订单,点击立即跳转
                    checkInnerCityCar(TYPE_CHAUFFEUR);
                } else if (user.chauffeur.status == 2) {
                    //审核中，点击弹出审核进度
                    DesignatedDriverCheckActivity.startDesignatedDriver(getActivity(), user);
                } else if (user.chauffeur.status == 0) {
                    // A cached status of 0 is not acted on directly: the HUD covers a request for
                    // a fresh account, and the fresh account decides where to go.
                    SimpleHUD.showLoadingMessage(getContext(), "正在请求状态", false);
                    Subscription su = ApiService.getInstance().createApiService(ShopApi.class).getNowAccount()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .map(account -> {
                                AccountManager.setCurrentAccount(account);
                                AccountManager.store();
                                return account;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(account -> {
                                SimpleHUD.dismiss();
                                // After the refresh, status 0 opens the check page with the new
                                // account and status 1 runs the trip check. Any other value, such
                                // as 2, only dismisses the HUD.
                                if (account.chauffeur.status == 0) {
                                    DesignatedDriverCheckActivity.startDesignatedDriver(getActivity(), account);
                                } else if (account.chauffeur.status == 1) {
                                    //是否有代驾订单,点击立即跳转
                                    checkInnerCityCar(TYPE_CHAUFFEUR);
                                }
                            }, new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    // On failure the error message replaces the loading HUD. A 401
                                    // also sends the user to LoginActivity, reusing it if it is
                                    // already on top.
                                    SimpleHUD.showErrorMessage(getContext(), message.message);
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
            } else {
                // Passes the chauffeur approve activity class and the two chauffeur-specific
                // string resources to the shared helper.
                ShopUtils.beDriverDialog(getActivity(), DesignatedDriversApproveActivity.class, getString(R.string.band_tips_driver_designated), getString(R.string.dialog_designated_approve));
            }
        } else {
            // initDialog runs again so that each prompt gets a newly inflated view tied to the
            // current activity.
            initDialog();
            mAlertDialog.show();
        }
    }

    /**
     * 货车
     */
    public void confirmTruckDrivers() {
        // Same flow as confirmDesignatedDriver, applied to user.truck. Status 1 runs
        // checkInnerCityCar with TYPE_TRUCK, status 2 opens TruckDriverStatusActivity with the
        // cached user, status 0 refreshes the account first, and no truck record leads to
        // ShopUtils.beDriverDialog with TruckDriverApproveActivity.
        if (AccountManager.isLogin()) {
            User user = AccountManager.getCurrentAccount();
            if (user.truck != null) {
                if (user.truck.status == 1) {
                    //是否有货车订单,点击立即跳转
                    checkInnerCityCar(TYPE_TRUCK);
                } else if (user.truck.status == 2) {
                    //审核中，点击弹出审核进度
                    TruckDriverStatusActivity.startTruckDriverStatus(getActivity(), user);
                } else if (user.truck.status == 0) {
                    SimpleHUD.showLoadingMessage(getContext(), "正在请求状态", false);
                    Subscription su = ApiService.getInstance().createApiService(ShopApi.class).getNowAccount()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .map(account -> {
                                AccountManager.setCurrentAccount(account);
                                AccountManager.store();
                                return account;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(account -> {
                                SimpleHUD.dismiss();
                                // A refreshed status of 0 opens the same status page used for
                                // status 2, but with the refreshed account; status 1 goes to the
                                // truck trip check.
                                if (account.truck.status == 0) {
                                    TruckDriverStatusActivity.startTruckDriverStatus(getActivity(), account);
                                } else if (account.truck.status == 1) {
                                    //是否有货车订单,点击立即跳转
                                    checkInnerCityCar(TYPE_TRUCK);
                                }
                            }, new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    SimpleHUD.showErrorMessage(getContext(), message.message);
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
            } else {
                ShopUtils.beDriverDialog(getActivity(), TruckDriverApproveActivity.class, getString(R.string.band_tips_driver_truck), getString(R.string.dialog_truck_approve));
            }
        } else {
            initDialog();
            mAlertDialog.show();
        }
    }

    /**
     * 市内快车
     */
    public void confirmCarApprove() {
        // Same flow for user.car. Approved drivers go through checkInnerCityCar with
        // TYPE_INNER_CITY, which can open InnerCityDetailActivity directly or, after a 404,
        // InnerCityOrdersActivity through fetchUserStatus.
        if (AccountManager.isLogin()) {
            User user = AccountManager.getCurrentAccount();
            if (user.car != null) {
                if (user.car.status == 1) {
                    //是否有市内快车订单,点击立即跳转
                    checkInnerCityCar(TYPE_INNER_CITY);
                } else if (user.car.status == 2) {
                    //审核中，点击弹出审核进度
                    CarDriverStatusActivity.startCarDriverStatus(getActivity(), user);
                } else if (user.car.status == 0) {
                    SimpleHUD.showLoadingMessage(getContext(), "正在请求状态", false);
                    Subscription su = ApiService.getInstance().createApiService(ShopApi.class).getNowAccount()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .map(account -> {
                                AccountManager.setCurrentAccount(account);
                                AccountManager.store();
                                return account;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(account -> {
                                SimpleHUD.dismiss();
                                // As with the other roles, a refreshed car status of 2 or any
                                // other value only dismisses the HUD.
                                if (account.car.status == 0) {
                                    CarDriverStatusActivity.startCarDriverStatus(getActivity(), account);
                                } else if (account.car.status == 1) {
                                    //是否有市内快车订单,点击立即跳转
                                    checkInnerCityCar(TYPE_INNER_CITY);
                                }
                            }, new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    SimpleHUD.showErrorMessage(getContext(), message.message);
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
            } else {
                ShopUtils.beDriverDialog(getActivity(), CarDriverApproveActivity.class, getString(R.string.band_tips_driver_car), getString(R.string.dialog_car_approve));
            }
        } else {
            initDialog();
            mAlertDialog.show();
        }
    }

    /**
     * 城际约车
     */
    public void confirmLongTripApprove() {
        // Same flow for user.journey, which maps to TYPE_RIDE; status 2 and a refreshed status of
        // 0 both open LongDriverStatusActivity.
        if (AccountManager.isLogin()) {
            User user = AccountManager.getCurrentAccount();
            if (user.journey != null) {
                if (user.journey.status == 1) {
                    //跳转到行程
                    checkInnerCityCar(TYPE_RIDE);
                } else if (user.journey.status == 2) {
                    //审核中，点击弹出审核进度
                    LongDriverStatusActivity.startLongDriverStatus(getActivity(), user);
                } else if (user.journey.status == 0) {
                    SimpleHUD.showLoadingMessage(getContext(), "正在请求状态", false);
                    Subscription su = ApiService.getInstance().createApiService(ShopApi.class).getNowAccount()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .map(account -> {
                                AccountManager.setCurrentAccount(account);
                                AccountManager.store();
                                return account;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(account -> {
                                SimpleHUD.dismiss();
                                // A refreshed status of 1 goes straight to the trip check, so a
                                // status change made on the server since the cached account was
                                // stored takes effect on this same tap.
                                if (account.journey.status == 0) {
                                    LongDriverStatusActivity.startLongDriverStatus(getActivity(), account);
                                } else if (account.journey.status == 1) {
                                    //跳转到行程
                                    checkInnerCityCar(TYPE_RIDE);
                                }
                            }, new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    SimpleHUD.showErrorMessage(getContext(), message.message);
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
            } else {
                ShopUtils.beDriverDialog(getActivity(), LongDriverApproveActivity.class, getString(R.string.band_tips_driver_long), getString(R.string.dialog_long_approve));
            }
        } else {
            initDialog();
            mAlertDialog.show();
        }
    }

    /**
     * Shared trip router for all four roles. It asks the server for the unfinished trip, then
     * opens the trip page, opens the role's work page or shows an info message, depending on the
     * trip's type and status. A 404 falls through to fetchUserStatus, which opens the role's work
     * page.
     */
    private void checkInnerCityCar(int type) {
        // In RxJava the subscribeOn nearest the source decides where the request runs, so the
        // first subscribeOn keeps it on the io scheduler. The second, placed below doOnSubscribe,
        // only makes the HUD action run on the main thread.
        Subscription subscription = mTripStatusApi.getUnFinishTripStatus()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(getActivity(), "正在请求状态...", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tripStatus -> {
                    // A null trip only dismisses the HUD. In the branches below, the HUD stays up
                    // unless a trip or work page is opened or an info message replaces it.
                    if (tripStatus != null) {
                        // Recorded before any branch, so the static status reflects the latest
                        // reply even when nothing is opened.
                        mTripStatus = tripStatus.status;
                        switch (type) {
                            // Example: a reply of type 0 and status 2 dismisses the HUD and opens
                            // InnerCityDetailActivity. Type 0 and status 0 with isDriver false
                            // shows the passenger message, while the same with isDriver true shows
                            // nothing new.
                            case TYPE_INNER_CITY:
                                //市内快车司机
                                if (tripStatus.type == 0) {
                                    if (tripStatus.status >= 1 && tripStatus.status <= 3) {
                                        //跳转到司机市内快车行程
                                        SimpleHUD.dismiss();
                                        InnerCityDetailActivity.startInnerCityDetailActivity(getActivity(), tripStatus);
                                    } else if (tripStatus.status == 0 && !tripStatus.isDriver) {
                                        SimpleHUD.showInfoMessage(getActivity(), "有乘客未完成行程!");
                                    }
                                } else {
                                    // A trip of another type blocks this role only while its
                                    // status is below 4. For example, type 4 with status 2 gives
                                    // the other-trip message, while status 4 or higher does
                                    // nothing. The truck, chauffeur and intercity branches apply
                                    // the same rule.
                                    if (tripStatus.status < 4) {
                                        SimpleHUD.showInfoMessage(getActivity(), "有其他未完成的行程!");
                                    }
                                }
                                break;
                            case TYPE_TRUCK:
                                // Trucks use trip type 4. Statuses 1 to 3 open the truck trip
                                // page, and status 0 opens TruckDriverActivity only when the reply
                                // marks this user as the driver.
                                if (tripStatus.type == 4) {
                                    if (tripStatus.status >= 1 && tripStatus.status <= 3) {
                                        //跳转到货车行程
                                        SimpleHUD.dismiss();
                                        TruckTripProcessingActivity.startTruckTripDetail(getActivity(), tripStatus);
                                    } else if (tripStatus.status == 0) {
                                        if (tripStatus.isDriver) {
                                            SimpleHUD.dismiss();
                                            //进入货车司机页面
                                            TruckDriverActivity.startTruck(getActivity(), tripStatus.status);
                                        } else {
                                            SimpleHUD.showInfoMessage(getActivity(), "有乘客未完成的行程!");
                                        }
                                    }
                                } else {
                                    if (tripStatus.status < 4) {
                                        SimpleHUD.showInfoMessage(getActivity(), "有其他未完成的行程!");
                                    }
                                }
                                break;
                            case TYPE_CHAUFFEUR:
                                // Types 2 and 3 both belong to the chauffeur role, matching the
                                // filter in checkInnerCityCarHaveOrder; at status 0 the driver's
                                // work page opens without the trip being passed.
                                if (tripStatus.type == 3 || tripStatus.type == 2) {
                                    if (tripStatus.status >= 1 && tripStatus.status <= 3) {
                                        SimpleHUD.dismiss();
                                        //跳转到司机代驾行程
                                        ChauffeurTripProcessingActivity.startChauffeurTripProcessing(getActivity(), tripStatus);
                                    } else if (tripStatus.status == 0) {
                                        if (tripStatus.isDriver) {
                                            SimpleHUD.dismiss();
                                            //跳转到代驾司机页面
                                            ChauffeurDriverActivity.startDrivingDriver(getActivity());
                                        } else {
                                            SimpleHUD.showInfoMessage(getActivity(), "有乘客未完成的行程!");
                                        }
                                    }
                                } else {
                                    if (tripStatus.status < 4) {
                                        SimpleHUD.showInfoMessage(getActivity(), "有其他未完成的行程!");
                                    }
                                }
                                break;
                            case TYPE_RIDE:
                                // The intercity role covers trip types 1, 6 and 7.
                                if (tripStatus.type == 1 || tripStatus.type == 6 || tripStatus.type == 7) {
                                    if (tripStatus.status >= 1 && tripStatus.status <= 3) {
                                        SimpleHUD.dismiss();
                                        //跳转到司机城际行程
                                        if (tripStatus.pool && tripStatus.total < 4) {
                                            // A pooled trip with a total below 4 reopens
                                            // RideActivity; otherwise the processing page is used.
                                            // Example: pool true, total 3 and status 2 opens
                                            // RideActivity with 2, while pool true with total 4,
                                            // or pool false, opens RideTripProcessingActivity.
                                            RideActivity.startRide(getActivity(), tripStatus.status);
                                        } else {
                                            RideTripProcessingActivity.startRideProcessingTrip(getActivity(), tripStatus);
                                        }
                                    } else if (tripStatus.status == 0) {
                                        if (tripStatus.isDriver) {
                                            SimpleHUD.dismiss();
                                            //跳转到司机选择乘客
                                            RideActivity.startRide(getActivity(), tripStatus.status);
                                        } else {
                                            SimpleHUD.showInfoMessage(getActivity(), "有乘客未完成的行程!");
                                        }
                                    }
                                } else {
                                    if (tripStatus.status < 4) {
                                        SimpleHUD.showInfoMessage(getActivity(), "有其他未完成的行程!");
                                    }
                                }
                                break;
                        }
                    } else {
                        SimpleHUD.dismiss();
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // For a logged-in user, a 404 refreshes the account through
                        // fetchUserStatus with -1 as the status. Any other error replaces the HUD
                        // with its message.
                        if (message.statusCode == 404) {
                            if (AccountManager.isLogin()) {
                                fetchUserStatus(AccountManager.getCurrentAccount(), type, -1);
                            }
                        } else {
                            SimpleHUD.showErrorMessage(getActivity(), message.message);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

    /**
     * Fetches the account from AccountDetailApi, stores it, then opens the work page chosen by
     * type. The status argument is forwarded only to the truck and intercity pages, and it is -1
     * when called from checkInnerCityCar.
     */
    private void fetchUserStatus(User user, int type, int status) {
        Subscription subscription = ApiService.getInstance().createApiService(AccountDetailApi.class)
                .getAccountDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(account -> {
                    AccountManager.setCurrentAccount(account);
                    AccountManager.store();
                    return account;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> {
                    SimpleHUD.dismiss();
                    // A null account only dismisses the HUD. Otherwise the inner-city case passes
                    // the refreshed account's working value to InnerCityOrdersActivity.
                    if (account != null) {
                        switch (type) {
                            case TYPE_INNER_CITY:
                                //跳转至市内行程界面
                                InnerCityOrdersActivity.startOrder(getActivity(), account.working);
                                break;
                            case TYPE_TRUCK:
                                //货车司机界面
                                TruckDriverActivity.startTruck(getActivity(), status);
                                break;
                            case TYPE_CHAUFFEUR:
                                //代驾司机界面
                                ChauffeurDriverActivity.startDrivingDriver(getActivity());
                                break;
                            case TYPE_RIDE:
                                //城际司机界面
                                RideActivity.startRide(getActivity(), status);
                                break;
                        }
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // On failure the HUD shows the error, and a 401 also shows a toast and
                        // opens LoginActivity with FLAG_ACTIVITY_SINGLE_TOP.
                        SimpleHUD.showErrorMessage(getActivity(), message.message);
                        if (message.statusCode == 401) {
                            Toast.makeText(getActivity(), message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

    /**
     * 请求登录
     */
    private void initDialog() {
        // Builds the login prompt from view_custom_dialog, filling in its image, its text and its
        // two buttons, and stores it in mAlertDialog without showing it; callers show it
        // themselves.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The decor view's root is passed only so the inflated layout gets layout parameters;
        // attachToRoot false keeps the view out of the window until the dialog hosts it.
        View v = inflater.inflate(R.layout.view_custom_dialog, (ViewGroup) (getActivity().getWindow().getDecorView()).getRootView(), false);

        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);

        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText(getActivity().getString(R.string.login_tips_content));
        mPassengerDialogSure.setText("前往登录");
        mPassengerDialogCancel.setText("暂不登录");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Each call replaces mAlertDialog with a new instance built around the view inflated
        // above.
        mAlertDialog = builder.setView(v).create();
        Window win = mAlertDialog.getWindow();
        assert win != null;
        // The window animation comes from the dialogWindowAnim style and is set before the dialog
        // is ever shown.
        win.setWindowAnimations(R.style.dialogWindowAnim);
        mPassengerDialogCancel.setOnClickListener(view -> mAlertDialog.dismiss());
        // Login is started before the dismiss, and the prompt closes on either button.
        mPassengerDialogSure.setOnClickListener(view -> {
            LoginActivity.startLogin(getActivity());
            mAlertDialog.dismiss();
        });
    }

    private void initJumpDialog(int type, String text) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.view_custom_dialog, (ViewGroup) (getActivity().getWindow().getDecorView()).getRootView(), false);


        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);


        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText("你还有未完成的" + text + "订单");
        mPassengerDialogSure.setText("立即前往");
        mPassengerDialogCancel.setText("不去");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        mJumpDialog = builder.setView(v).create();
        Window win = mJumpDialog.getWindow();
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);
        mPassengerDialogCancel.setOnClickListener(view -> mJumpDialog.dismiss());
        mPassengerDialogSure.setOnClickListener(view -> {
            mJumpDialog.dismiss();
        });
        mJumpDialog.show();
    }

    public static DriverHomeFragment newInstance() {
        return new DriverHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view. Binding it here, before onViewCreated, fills
        // mRecyclerView, mCardView and mBanner, which every setup step uses; a null root is
        // returned unbound.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }
}
