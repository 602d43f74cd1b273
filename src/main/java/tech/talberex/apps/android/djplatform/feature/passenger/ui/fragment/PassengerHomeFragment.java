/*
 * Builds the passenger home screen: a rotating banner loaded from the server, plus four service
 * tiles for city rides, long rides, designated driving and trucks. Tapping a tile first checks
 * login. It then asks the server for the passenger's current order and routes by the order's type
 * and status to a publish, list, detail or in-progress screen, or to a dialog pointing at another
 * unfinished order. Event-bus listeners registered while the view is built speak order updates
 * aloud and are released in onDestroyView.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smartydroid.android.starter.kit.account.AccountManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.adapter.BannerPagerAdapter;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CityTaxiActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingLongOrderPublishActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingPublishActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideListActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideOrderDetailActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRidePublishActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckDriverListActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckPreTaxiActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckPublishActivity;
import tech.talberex.apps.android.djplatform.feature.tts.BaiDuTTSController;
import tech.talberex.apps.android.djplatform.model.Image;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.network.api.PassengerTruckApi;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.fragment.BaseFragment;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

public class PassengerHomeFragment extends BaseFragment {

    private static final String TAG = PassengerHomeFragment.class.getSimpleName();

    @BindView(R.id.bannerone)
    Banner banner;

    @BindView(R.id.container_innerTaxi)
    LinearLayout mContainerInnerTaxi;
    @BindView(R.id.container_long_ride)
    LinearLayout mContainerLongRide;
    @BindView(R.id.container_driving)
    LinearLayout mContainerDriving;
    @BindView(R.id.container_trunk)
    LinearLayout mContainerTrunk;
    @BindView(R.id.container_ll)
    LinearLayout mContainerLl;
    /**
     * Banner models from the latest successful banner request; the success callback replaces the
     * whole list with the server's list.
     */
    private ArrayList<Image> mImages;
    /**
     * Image URLs taken from each banner model's avatar(), in server order; this is the list the
     * banner widget actually displays.
     */
    private ArrayList<String> Images;
    private BannerPagerAdapter mBannerAdapter;
    /**
     * Created in init(); serves the banner request and the current-order lookup for the city ride,
     * long ride and designated driving tiles.
     */
    private PassengerCityApi mPassengerCityApi;
    /**
     * Created in init(); only the truck tile uses it, to look up the current truck order.
     */
    private PassengerTruckApi mPassengerTruckApi;
    /**
     * Login prompt; initDialog() builds a fresh instance on every call and the caller shows it, so
     * this always holds the one built most recently.
     */
    private AlertDialog mAlertDialog;
    /**
     * Prompt about an unfinished order of another service; initJumpDialog() rebuilds and shows it
     * on every call.
     */
    private AlertDialog mJumpDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_passenger;
    }

    @Override
    protected void pretreatmentView(@NonNull View rootView, LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // super may return null; views are bound only when there is a real root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            ButterKnife.bind(this, rootView);
        }
        // Must run after binding, because init() reads the bound container and the banner callback
        // later uses the bound banner view.
        init();
        return rootView;
    }

    /**
     * Registers the speech listeners first, then styles the container and creates both API
     * proxies, and last starts the banner request whose result fills the two lists.
     */
    private void init() {
        // 百度语音注册
        initTT();
        // 设置背景半透明
        mContainerLl.getBackground().setAlpha(200);
        // 大厅接口
        mPassengerCityApi =
                ApiService.getInstance().createApiService(PassengerCityApi.class);
        // 货运接口
        mPassengerTruckApi =
                ApiService.getInstance().createApiService(PassengerTruckApi.class);

        // 数据源集合
        mImages = new ArrayList<>();
        // Banner 集合
        Images = new ArrayList<>();

        // subscribeOn runs the request on the IO scheduler and observeOn delivers results on the
        // main thread, so the banner can be touched there; where subscribeOn sits in the chain
        // does not change where the request runs.
        Subscription subscription = mPassengerCityApi
                .getBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(banners -> {
                    // Keeps the full models; only their image URLs go to the banner below.
                    mImages = banners;
                    // Example: three banners returned give three URLs in Images at indexes 0, 1
                    // and 2, in server order. Images is created empty in init(), so init() on a
                    // new view starts a fresh list instead of appending to old URLs.
                    for (int i = 0; i < banners.size(); i++) {
                        Images.add(banners.get(i).avatar());
                    }
                    // Called once per successful response with the full URL list; an empty
                    // response still calls initBanner with an empty list.
                    initBanner(Images);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(getContext(), "发生错误" + message.message);
                        // Every failure shows the error HUD; only a 401 status also sends the user
                        // to the login screen.
                        if (message.statusCode == 401) {
                            Toast.makeText(getActivity(), message.message, Toast.LENGTH_SHORT)
                                    .show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // With SINGLE_TOP, a LoginActivity already at the top of the task is
                            // reused instead of a second copy being stacked.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        // Passed to addToSubscriptionList along with every other request this fragment starts.
        addToSubscriptionList(subscription);
    }

    // 百度语音注册
    private void initTT() {
        // 大厅订单取消
        RxBus.getDefault()
                .doOnMainThread("innerPassengerCity_cancel", event -> {
                    // Each listener is keyed by an event-bus tag string and speaks a fixed prompt;
                    // getActivity() is read when the event arrives, not when the listener is
                    // registered.
                    BaiDuTTSController.getInstance(getActivity()).speak("司机取消了订单");
                });
        // 司机到达
        RxBus.getDefault()
                .doOnMainThread("innerPassengerCity_dHasReached", event -> {
                    // The arrival tags for city rides and trucks share this spoken prompt; the
                    // four cancellation tags share another.
                    BaiDuTTSController.getInstance(getActivity()).speak("司机已经达到乘客位置");
                });


        // 货运语音
        // 货运语音 司机初始化
        RxBus.getDefault().doOnMainThread("truck_init", event -> {
            // truck_init speaks the same acceptance prompt as truck_accept, driving_accept and
            // long_accept, so the user hears no difference between these four events.
            BaiDuTTSController.getInstance(getActivity()).speak("司机接受你的订单");
        });

        // 司机接单
        RxBus.getDefault().doOnMainThread("truck_accept", event -> {
            BaiDuTTSController.getInstance(getActivity()).speak("司机接受你的订单");
        });

        // 代驾司机接单
        RxBus.getDefault().doOnMainThread("driving_accept", event -> {
            BaiDuTTSController.getInstance(getActivity()).speak("司机接受你的订单");
        });

        // 长途约车
        RxBus.getDefault().doOnMainThread("long_accept", event -> {
            BaiDuTTSController.getInstance(getActivity()).speak("司机接受你的订单");
        });

        // 语音乘客位置
        RxBus.getDefault().doOnMainThread("truck_arrive", event -> {
            BaiDuTTSController.getInstance(getActivity()).speak("司机已经达到乘客位置");
        });

        // 代驾司机取消
        RxBus.getDefault().doOnMainThread("driving_cancel", event -> {
            BaiDuTTSController.getInstance(getActivity()).speak("司机取消了订单");
        });

        // 货运司机取消
        RxBus.getDefault().doOnMainThread("truck_cancel", event -> {
            BaiDuTTSController.getInstance(getActivity()).speak("司机取消了订单");
        });

        // 长途司机取消
        RxBus.getDefault().doOnMainThread("long_cancel", event -> {
            BaiDuTTSController.getInstance(getActivity()).speak("司机取消了订单");
        });
    }

    /**
     * The parameter shadows the field of the same name and holds image URLs, not Image models;
     * every setter below configures the widget before start().
     */
    private void initBanner(List<String> mImages) {
        //设置banner样式
        banner.setBannerStyle(4);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(mImages);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Accordion);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initTT registers again with each new view (each tab switch): release with the view.
        RxBus.getDefault().release(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * One handler serves the four tiles; ids not listed here never reach it.
     */
    @OnClick({ R.id.container_long_ride, R.id.container_trunk, R.id.container_innerTaxi,
            R.id.container_driving })
    public void onClick(View v) {
        // Each branch delegates to a method that does its own login check and status lookup.
        switch (v.getId()) {
            // 长途约车
            case R.id.container_long_ride:
                onLongRideClick();
                break;
            // 货车
            case R.id.container_trunk:
                onTruckClick();
                break;
            // 市内快车
            case R.id.container_innerTaxi:
                onClickCityTaxi();
                break;

            // Last case, so leaving the switch needs no break.
            case R.id.container_driving:
                onDrivingClick();
        }
    }

    /**
     * 长途发布或者正在进行的行程
     */
    public void onLongRideClick() {
        // Without a logged-in account no request is made; the login prompt is built and shown
        // instead.
        if (AccountManager.isLogin()) {
            // The long ride tile reuses the city API's current-order lookup, so the returned order
            // can be of any type and is routed by that type.
            Subscription subscription = mPassengerCityApi.getCurrentStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        // The loading HUD appears when the request is subscribed, and each outcome
                        // path dismisses it first.
                        SimpleHUD.showLoadingMessage(getContext(), "正在请求数据", false);
                    })
                    .subscribe((PassengerOrder order) -> {
                        // 请求成功后，关闭信息提示
                        SimpleHUD.dismiss();

                        // 如果正在进行其它订单
                        if (order.type != 1 && order.type != 6 && order.type != 7
                                || order.isDriver) {
                            // The condition above groups as (type not 1, 6 or 7) OR isDriver,
                            // since && binds tighter than ||. Example: type 2 with isDriver false
                            // enters here and opens the jump dialog labelled with naviText(2).
                            // Type 6 with isDriver true also enters, but only shows the info HUD,
                            // because the driver check comes first.
                            if (order.isDriver) {
                                SimpleHUD.showInfoMessage(getContext(), "您还有其他未完成的行程！");
                            } else {
                                initJumpDialog(order.type, naviText(order.type));
                            }
                        } else {
                            // Reached only for passenger orders of types 1, 6 and 7. Status 0
                            // opens the long ride list and statuses 1 to 3 open the order detail
                            // with the order. Any other status leaves the user on this screen with
                            // the HUD already dismissed.
                            switch (order.status) {
                                case 0:
                                    LongRideListActivity.startLongDrive(getActivity());
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    // 有订单，跳转到订单详情
                                    LongRideOrderDetailActivity.startLongRideOrderDetail(getActivity(), order);
                                    break;
                            }
                        }
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            // A 404 opens the publish screen with a null order and a 401 forces
                            // login; any other status only closes the loading HUD.
                            SimpleHUD.dismiss();
                            if (message.statusCode == 404) {
                                LongRidePublishActivity.startLongRidePublish(getActivity(), null);
                            } else if (message.statusCode == 401) {
                                Toast.makeText(getActivity(), message.message, Toast.LENGTH_SHORT)
                                        .show();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }

                        }
                    });
            addToSubscriptionList(subscription);
        } else {
            initDialog();
            // initDialog() assigns mAlertDialog before show() runs, so this call shows the dialog
            // just built.
            mAlertDialog.show();
        }

    }

    /**
     * 代驾发布或者正在进行的行程
     */
    private void onDrivingClick() {
        if (AccountManager.isLogin()) {
            Subscription subscription = mPassengerCityApi.getCurrentStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        SimpleHUD.showLoadingMessage(getContext(), "正在请求数据", false);
                    })
                    .subscribe((PassengerOrder order) -> {
                        // 请求成功后，关闭信息提示
                        SimpleHUD.dismiss();
                        // A null order goes straight to the driving publish screen with id -1, the
                        // same target as a 404 below.
                        if (order == null) {
                            DrivingPublishActivity.startDrivingPublish((AppCompatActivity) getActivity(), -1);
                        } else {
                            // For a passenger order of type 2, statuses 0 to 3 all reopen the
                            // driving publish screen with the order id; other statuses open
                            // nothing.
                            if (order.type == 2 && !order.isDriver) {
                                switch (order.status) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                        DrivingPublishActivity.startDrivingPublish((AppCompatActivity) getActivity(), order.id);
                                        break;
                                }

                            } else if (order.type == 3 && !order.isDriver) {
                                // For a passenger order of type 3, status 0 opens the
                                // long-distance driving publish screen with the full order, while
                                // statuses 1 to 3 reuse the driving publish screen. Example: type
                                // 3 with status 2 passes order.id, not the order.
                                switch (order.status) {
                                    case 0:
                                        DrivingLongOrderPublishActivity.startDrivingLongOrderPublish(getActivity(), order);
                                        break;

                                    case 1:
                                    case 2:
                                    case 3:
                                        DrivingPublishActivity.startDrivingPublish((AppCompatActivity) getActivity(), order.id);
                                        break;
                                }

                            } else if (order.isDriver) {
                                // Checked only after both type branches, so a driver's order of
                                // type 2 or 3 lands here too and no screen opens.
                                SimpleHUD.showInfoMessage(getContext(), "您还有其他未完成的行程！");
                            } else {
                                initJumpDialog(order.type, naviText(order.type));
                            }

                        }
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            SimpleHUD.dismiss();
                            // With a 404 the publish screen gets -1, the same id used for a null
                            // order above.
                            if (message.statusCode == 404) {
                                DrivingPublishActivity.startDrivingPublish((AppCompatActivity) getActivity(), -1);
                            } else if (message.statusCode == 401) {
                                Toast.makeText(getActivity(), message.message, Toast.LENGTH_SHORT)
                                        .show();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }

                        }
                    });
            addToSubscriptionList(subscription);
        } else {
            initDialog();
            mAlertDialog.show();
        }
    }

    /**
     * 市内快车发布或者正在进行的行程
     */
    public void onClickCityTaxi() {
        if (AccountManager.isLogin()) {
            Subscription subscription = mPassengerCityApi.getCurrentStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        SimpleHUD.showLoadingMessage(getContext(), "正在为请求数据", false);
                    })
                    .subscribe(order -> {
                        SimpleHUD.dismiss();
                        // A null order opens the city taxi screen with null, as the 404 path below
                        // does.
                        if (order == null) {
                            CityTaxiActivity.startCityTaxi((AppCompatActivity) getActivity(), null);
                        } else {
                            // A passenger order of type 0 resumes the city taxi screen with the
                            // order for statuses 0 to 3; for other statuses nothing opens.
                            if (order.type == 0 && !order.isDriver) {
                                switch (order.status) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                        CityTaxiActivity.startCityTaxi((AppCompatActivity) getActivity(), order);
                                        break;
                                }
                            } else if (order.isDriver) {
                                SimpleHUD.showInfoMessage(getContext(), "您还有其他未完成的行程！");
                            } else {
                                // A passenger order of any type other than 0 offers a jump to the
                                // tile that owns that type.
                                initJumpDialog(order.type, naviText(order.type));
                            }

                        }
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            SimpleHUD.dismiss();
                            if (message.statusCode == 404) {
                                CityTaxiActivity.startCityTaxi((AppCompatActivity) getActivity(), null);
                            } else if (message.statusCode == 401) {
                                Toast.makeText(getActivity(), message.message, Toast.LENGTH_SHORT)
                                        .show();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    });
            addToSubscriptionList(subscription);
        } else {
            initDialog();
            mAlertDialog.show();
        }
    }

    // 货运跳转页面
    public void onTruckClick() {
        // Uses the truck API rather than the city API, so the order routed here comes from the
        // truck lookup.
        if (AccountManager.isLogin()) {
            Subscription subscription = mPassengerTruckApi.getCurrentStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        SimpleHUD.showLoadingMessage(getContext(), "正在请求数据", false);
                    })
                    .subscribe(order -> {
                        SimpleHUD.dismiss();
                        if (order.type == 4 && !order.isDriver) {
                            // Statuses 0 and 7 open the driver list with the order id, statuses 1
                            // to 3 open the in-progress truck screen, and any other status opens
                            // nothing.
                            switch (order.status) {
                                case 0:
                                case 7:
                                    // 跳转到司机列表
                                    TruckDriverListActivity.startTruckDriverList(
                                            (AppCompatActivity) getActivity(), order.id);
                                    break;

                                case 1:
                                case 2:
                                case 3:
                                    // 有订单，跳转到正在进行到页面
                                    TruckPreTaxiActivity.startTruckPre((AppCompatActivity) getActivity(),
                                            order.id);
                                    break;
                            }

                        } else if (order.isDriver) {
                            SimpleHUD.showInfoMessage(getContext(), "您还有其他未完成的行程！");

                        } else {
                            // Example: a type 1 passenger order returned here shows the jump
                            // dialog labelled with naviText(1), and its confirm button calls
                            // onLongRideClick().
                            initJumpDialog(order.type, naviText(order.type));
                        }
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            SimpleHUD.dismiss();
                            if (message.statusCode == 404) {
                                // 没有当前订单 -> 跳转到发布页面
                                TruckPublishActivity.startTruckPublish((AppCompatActivity) getActivity());
                            } else if (message.statusCode == 401) {
                                Toast.makeText(getActivity(), message.message, Toast.LENGTH_SHORT)
                                        .show();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    });
            addToSubscriptionList(subscription);
        } else {
            initDialog();
            mAlertDialog.show();
        }

    }

    /**
     * 登录提示框
     */
    private void initDialog() {

        // 自定义布局视图
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The root is passed only so the layout gets matching layout params; attachToRoot false
        // keeps the view detached until the dialog takes it.
        View v = inflater.inflate(R.layout.view_custom_dialog,
                (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);

        // The login dialog and the jump dialog share this layout and differ only in their texts
        // and button actions.
        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        mPassengerDialogAvText.setText(getActivity().getString(R.string.login_tips_content));
        mPassengerDialogSure.setText("前往登录");
        mPassengerDialogCancel.setText("暂不登录");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 显示自定义布局
        mAlertDialog = builder.setView(v).create();
        // The custom animation style is set on the dialog window before any show() call.
        Window win = mAlertDialog.getWindow();
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);

        mPassengerDialogCancel.setOnClickListener(view -> {
            mAlertDialog.dismiss();
        });

        // Login is started before dismissing, so the dialog closes only after the launch has been
        // requested.
        mPassengerDialogSure.setOnClickListener(view -> {

            LoginActivity.startLogin(getActivity());
            mAlertDialog.dismiss();
        });
    }

    /**
     * 跳转提示框
     */
    private void initJumpDialog(int type, String content) {

        // 自定义布局视图
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Builds a new dialog on each call; unlike initDialog(), it shows the dialog itself at the
        // end.
        View v = inflater.inflate(R.layout.view_custom_dialog,
                (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
        CircleImageView mPassengersDialog = (CircleImageView) v.findViewById(R.id.passengers_dialog);
        AppCompatTextView mPassengerDialogAvText = (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
        AppCompatButton mPassengerDialogSure = (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
        AppCompatButton mPassengerDialogCancel = (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);

        mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
        // content comes from naviText(type), so a type without a label leaves the label empty in
        // this message.
        mPassengerDialogAvText.setText("你还有未完成的" + content + "订单");
        mPassengerDialogSure.setText("立即前往");
        mPassengerDialogCancel.setText("不去");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 显示自定义布局
        mJumpDialog = builder.setView(v).create();
        Window win = mJumpDialog.getWindow();
        assert win != null;
        win.setWindowAnimations(R.style.dialogWindowAnim);

        mPassengerDialogCancel.setOnClickListener(view -> {
            mJumpDialog.dismiss();
        });

        mPassengerDialogSure.setOnClickListener(view -> {
            // Confirm re-enters the tile method that owns the type: 0 city taxi; 1, 6 and 7 long
            // ride; 2 and 3 driving; 4 truck. That method queries the current order again, so
            // routing uses fresh server data. Any other type only closes the dialog.
            switch (type) {
                case 0:
                    onClickCityTaxi();
                    break;

                case 1:
                    onLongRideClick();
                    break;

                case 2:
                case 3:
                    onDrivingClick();
                    break;

                case 4:
                    onTruckClick();
                    break;

                case 6:
                case 7:
                    onLongRideClick();
                    break;
            }
            // Dismissed after the chosen method has started its request, whatever the type.
            mJumpDialog.dismiss();
        });

        mJumpDialog.show();
    }

    /**
     * Maps an order type to the service label shown in the jump dialog; types without a case,
     * including 6 and 7, return the empty initial value, just as -1 does.
     */
    public String naviText(int type) {
        String s = "";
        switch (type) {
            case 0:
                s = "市内快车";
                break;

            case 1:
                s = "长途约车";
                break;

            case 2:
                s = "酒后代驾";
                break;

            case 3:
                s = "长途代驾";
                break;

            case 4:
                s = "货车";
                break;

            case -1:
                s = "";
                break;
        }
        return s;
    }

    /**
     * Factory with no arguments; it sets no arguments bundle on the fragment.
     */
    public static PassengerHomeFragment newInstance() {
        return new PassengerHomeFragment();
    }
}
