/*
 * Shop home screen that picks one of four states from the stored account each time it resumes: not
 * logged in, logged in without a shop, shop awaiting review, or shop approved. The not-logged-in
 * state opens a login prompt dialog and the no-shop state opens the company information screen.
 * The awaiting state fetches the current account from ShopApi, stores it and opens the
 * check-status screen. The approved state shows a QR code built from the shop id and name, encoded
 * on a background AsyncTask. Network subscriptions are handed to BaseFragment so they are
 * cancelled with the view.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.smartydroid.android.starter.kit.account.AccountManager;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.shop.CompanyInformationActivity;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.ShopApi;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ShopCheckStatusActivity;

import work.wanghao.simplehud.SimpleHUD;

/**
 * 店铺首页的 fragment
 */
public class ShopHomeFragment extends BaseFragment {
  /**
   * Bound fields are not private because ShopHomeFragment_ViewBinding assigns them directly.
   */
  @BindView(R.id.image_qr) ImageView mImageQr;
  @BindView(R.id.band_title) TextView mBandTitle;
  @BindView(R.id.band_content) TextView mBandContent;
  @BindView(R.id.band_solve) TextView mBandSolve;
  //未审核提示框
  @BindView(R.id.shop_approve_container) LinearLayout mShopApproveContainer;
  //二维码
  @BindView(R.id.qr_add) ImageView mQrAdd;
  //审核通过
  @BindView(R.id.shop_pass_container) LinearLayout mShopPassContainer;
  @BindView(R.id.shop_fragment_container) RelativeLayout mShopFragmentContainer;

  /**
   * Separator between the shop id and the shop name in the QR payload; changing it changes the
   * encoded text.
   */
  public String distinguish = "&=&";

  /**
   * A new dialog replaces this each time the login button is tapped; the dialog's own button
   * lambdas read this field to dismiss it.
   */
  private AlertDialog mAlertDialog;

  @Override protected int getLayoutId() {
    return R.layout.fragment_home_shop;
  }

  /**
   * Left empty; view setup happens in onViewCreated and onResume instead.
   */
  @Override protected void pretreatmentView(@NonNull View rootView, LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
  }

  /**
   * Views are already bound here, since onCreateView has returned before this runs.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
  }

  @Override public void onResume() {
    super.onResume();
    // Running this on every resume lets a login or shop status changed on another screen show up
    // when the user comes back.
    shopShow();
  }

  //设置加粗
  public void initView() {
    mBandTitle.getPaint().setFakeBoldText(true);
    mBandSolve.getPaint().setFakeBoldText(true);
  }

  //核心显示方法
  public void shopShow() {
    // Starts from the not-approved layout; only the status 1 branch switches to the pass
    // container.
    mShopApproveContainer.setVisibility(View.VISIBLE);
    mShopPassContainer.setVisibility(View.GONE);
    // 判断是否登录
    if (AccountManager.isLogin()) {
      // The stored account must be a User for this cast to succeed.
      User user = (User) AccountManager.getCurrentAccount();
      //判断是否开通店铺
      if (user.shop != null) {
        // 判断店铺是否审核通过
        if (user.shop.status == 1) {
          mShopApproveContainer.setVisibility(View.GONE);
          mShopPassContainer.setVisibility(View.VISIBLE);
          mShopFragmentContainer.setBackgroundColor(
              getResources().getColor(R.color.shop_pass_background));
          showQR(user);
        } else {
          showShopChecking(user);
        }
      } else {
        showNoShop();
      }
    } else {
      showNoLogin();
    }
  }

  public void showNoShop() {
    mBandTitle.setText(getString(R.string.band_title));
    mBandContent.setText(getString(R.string.band_tips_business));
    mBandSolve.setText(getString(R.string.band_be_business));

    // mBandSolve has a single click listener slot, so whichever state ran last decides what a tap
    // does.
    mBandSolve.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View view) {
            CompanyInformationActivity.startCompanyInformation(getActivity());
          }
        });
  }

  public void showShopChecking(User user) {
    // Title and content are hidden rather than removed, so the layout keeps their space; mImageQr
    // shows a fixed in-review image and mBandSolve becomes a status refresh button.
    mBandTitle.setVisibility(View.INVISIBLE);
    mBandContent.setVisibility(View.INVISIBLE);
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.get_ic_shop_ing);
    mImageQr.setImageBitmap(bitmap);
    mImageQr.setScaleType(ImageView.ScaleType.FIT_XY);
    mBandSolve.setTextColor(getResources().getColor(R.color.color_text_checking));
    mBandSolve.setText(getString(R.string.status_check));

    mBandSolve.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View view) {
            fetchUserStatus();
          }
        });
  }

  public void showNoLogin() {
    // Only the tap handler changes here; the texts stay as the layout or an earlier state left
    // them.
    mBandSolve.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        initDialog();
        mAlertDialog.show();
      }
    });
  }

  private void initDialog() {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    // The decor view is passed as parent only so the layout params resolve; attachToRoot is false
    // because the AlertDialog adds the view itself.
    View v = inflater.inflate(R.layout.view_custom_dialog,
        (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);
    //初始化控件
    CircleImageView mPassengersDialog =
        (CircleImageView) v.findViewById(R.id.passengers_dialog);
    AppCompatTextView mPassengerDialogAvText =
        (AppCompatTextView) v.findViewById(R.id.passenger_dialog_av_text);
    AppCompatButton mPassengerDialogSure =
        (AppCompatButton) v.findViewById(R.id.passenger_dialog_sure);
    AppCompatButton mPassengerDialogCancel =
        (AppCompatButton) v.findViewById(R.id.passenger_dialog_cancel);
    //为控件设值
    mPassengersDialog.setImageResource(R.mipmap.ic_dialog_img);
    mPassengerDialogAvText.setText(getActivity().getString(R.string.login_tips_content));
    mPassengerDialogSure.setText("前往登录");
    mPassengerDialogCancel.setText("暂不登录");
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    mAlertDialog = builder.setView(v).create();
    Window win = mAlertDialog.getWindow();
    assert win != null;
    win.setWindowAnimations(R.style.dialogWindowAnim);
    //暂不登录的点击事件
    mPassengerDialogCancel.setOnClickListener(view -> mAlertDialog.dismiss());
    //前往登录的点击事件
    mPassengerDialogSure.setOnClickListener(view -> {
      LoginActivity.startLogin(getActivity());
      mAlertDialog.dismiss();
    });
  }

  //展示二维码
  public void showQR(User user) {
    // Example: shop id 12 and shop name "Cafe" encode as "12&=&Cafe" (shop.name is the legal person).
    String information = user.shop.id + distinguish + user.shop.shopName;
    createQRCode(information);
  }

  private void fetchUserStatus() {
    // The HUD stays up until the success path dismisses it or the error path replaces it with the
    // error message.
    SimpleHUD.showLoadingMessage(getContext(), "正在请求状态", false);
    // The request runs on an io thread and the map also stays on io, so the account is saved with
    // setCurrentAccount and store off the main thread. Only then does the chain switch to the main
    // thread to open the status screen with the fresh user.
    Subscription subscription =
        ApiService.getInstance()
            .createApiService(ShopApi.class)
            .getNowAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(user -> {
              AccountManager.setCurrentAccount(user);
              AccountManager.store();
              return user;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                user -> {
                  SimpleHUD.dismiss();
                  ShopCheckStatusActivity.startShopCheckStatus(getActivity(), user);
                },
                new ErrorAction() {
                  @Override protected void call(Message message) {
                    SimpleHUD.showErrorMessage(getActivity(), message.message);
                  }
                });

    // Registered so that BaseFragment unsubscribes it in onDestroyView and its callbacks cannot
    // reach a destroyed view.
    addToSubscriptionList(subscription);
  }

  private void createQRCode(String information) {
    createChineseQRCode(information);
  }

  /**
   * 生成不带logo的二维码
   */
  private void createChineseQRCode(String information) {
    // Encoding runs in doInBackground, and onPostExecute runs on the main thread, where the
    // ImageView can be set. The side is 150dp in pixels, for example 300 px at a display density
    // of 2.
    new AsyncTask<Void, Void, Bitmap>() {
      @Override protected Bitmap doInBackground(Void... params) {
        return QRCodeEncoder.syncEncodeQRCode(information, BGAQRCodeUtil.dp2px(getActivity(), 150));
      }

      @Override protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap means encoding failed, so an info message is shown instead.
        if (bitmap != null) {
          mQrAdd.setImageBitmap(bitmap);
        } else {
          SimpleHUD.showInfoMessage(getActivity(), "生成二维码失败");
        }
      }
    }.execute();
  }

  /**
   * 生成带logo、彩色的二维码
   */
  private void createChineseQRCodeWithLogo() {
    // Same flow as createChineseQRCode, but with a fixed payload, a fixed foreground colour and
    // the launcher icon, decoded in the background, as the logo.
    new AsyncTask<Void, Void, Bitmap>() {
      @Override protected Bitmap doInBackground(Void... params) {
        Bitmap logoBitmap = BitmapFactory.decodeResource(getActivity().getResources(),
            R.mipmap.ic_launcher);
        return QRCodeEncoder.syncEncodeQRCode("to be add string", BGAQRCodeUtil.dp2px(getActivity(),
            150), Color.parseColor("#ff0000"), logoBitmap);
      }

      @Override protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
          mQrAdd.setImageBitmap(bitmap);
        } else {
          SimpleHUD.showInfoMessage(getActivity(), "生成带logo的二维码失败");
        }
      }
    }.execute();
  }

  /**
   * Creates the fragment without an arguments Bundle.
   */
  public static ShopHomeFragment newInstance() {
    return new ShopHomeFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The base call inflates the layout, binds views and runs pretreatmentView; the fields are
    // then bound again on the same root view.
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, rootView);
    return rootView;
  }
}
