/*
 * Collects a long-term driver's certification data and submits it. Name, phone, ID number and city
 * appear as tappable cells. The three text values are edited in input dialogs, and the city comes
 * back from a picker screen. Every edit writes a field and then calls updateData, which rebuilds
 * the cells from those fields. Each document photo goes through MediaPickerActivity and returns in
 * onActivityResult, where addImages shows a thumbnail and uploadPictureOss uploads it. The
 * upload's success callback stores the object key. doAuthenticate checks the fields, sends the
 * values and keys to doLongApprove, saves the returned journey on the current User and opens the
 * status screen.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.util.ArrayList;

import mediapicker.MediaItem;
import mediapicker.MediaOptions;
import mediapicker.activities.MediaPickerActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;
import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.shop.citypick.CityPickActivity;
import tech.talberex.apps.android.djplatform.model.CarTypes;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.DriverApproveApi;
import tech.talberex.apps.android.djplatform.oss.OSSUtils;
import tech.talberex.apps.android.djplatform.utils.CompressUtils;
import tech.talberex.apps.android.djplatform.utils.Md5Util;

import work.wanghao.simplehud.SimpleHUD;

/**
 * 长期代驾司机实名认证
 */
public class LongDriverApproveActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    /**
     * Shows the CellModels built by buildAccountData through mAdapter. Taps on these cells reach
     * onItemClick.
     */
    @BindView(R.id.long_approve_recycler)
    RecyclerView mLongApproveRecycler;

    /**
     * The four document ImageViews double as click targets for picking a photo. addImages later
     * draws each picked photo's thumbnail into the matching view.
     */
    @BindView(R.id.image_driver_license)
    ImageView mImageDriverLicense;

    @BindView(R.id.image_driving_license)
    ImageView mImageDrivingLicense;

    @BindView(R.id.image_high_insurance)
    ImageView mImageHighInsurance;

    @BindView(R.id.image_commercial_insurance)
    ImageView mImageCommercialInsurance;

    @BindView(R.id.btn_long_information_submit)
    SupportButton mBtnLongInformationSubmit;

    /**
     * Prompt labels over the four image slots. addImages makes a label INVISIBLE once its slot has
     * a photo, so the layout keeps its space.
     */
    @BindView(R.id.up_car_driver)
    TextView mUpCarDriver;

    @BindView(R.id.up_car_driving)
    TextView mUpCarDriving;

    @BindView(R.id.up_car_high_insurance)
    TextView mUpCarHighInsurance;

    @BindView(R.id.up_car_commercial_insurance)
    TextView mUpCarCommercialInsurance;

    @BindView(R.id.container_aa)
    LinearLayout mContainerAa;

    @BindView(R.id.container_aa_add_1)
    LinearLayout mContainerAaAdd1;

    /**
     * Holds only CellModels. updateData replaces its whole content after every edit.
     */
    private EasyRecyclerAdapter mAdapter;

    /**
     * Scratch list shared by all four photo request codes. It is cleared at the start of each
     * result, so it only ever holds the latest picker selection.
     */
    private ArrayList<MediaItem> mMediaSelectedList = new ArrayList<>();
    private DriverApproveApi mDriverApproveApi;
    /**
     * Created in onCreate. Only its oss client is used, by uploadPictureOss.
     */
    private OSSUtils mOSSUtils;
    /**
     * Filled by showCarType and emptied in that dialog's selection callback, so the next call
     * starts from an empty list.
     */
    private ArrayList<String> mLongCarName = new ArrayList<>();
    private int longTypeUp;
    /**
     * The three text fields stay null until their dialogs accept input. buildAccountData shows a
     * placeholder for null, and doAuthenticate sends them as they are.
     */
    private String longCarIdNumber = null;
    private String longRealName = null;
    private String longCellPhone = null;
    /**
     * The four image keys are assigned only in the OSS success callback. doAuthenticate requires
     * the driver and driving keys, while the two insurance keys may still be null when sent.
     */
    private String longImageKeyDriver = null;
    private String longImageKeyDriving = null;
    private String longCarTypeShow = null;
    /**
     * Set from the "city_pick" extra of the city picker result. It is not validated before submit.
     */
    private String carCityChoose = null;
    private String carImageKeyHighInsurance = null;
    private String carImageKeyCommercialInsurance = null;

    /**
     * LONG_REAL_NAME, LONG_ID_NUMBER, LONG_CELL_PHONE and LONG_CAR_CITY are cell tags matched in
     * onItemClick. The PHOTOGRAPH constants are request codes passed through the picker, addImages
     * and the upload callback. The city result arrives under request code 10, not under
     * LONG_CAR_CITY.
     */
    public static final int LONG_REAL_NAME = 7900;
    public static final int LONG_ID_NUMBER = 7901;
    public static final int LONG_CELL_PHONE = 7902;
    public static final int LONG_REQUEST_PHOTOGRAPH_DRIVER = 7903;
    public static final int LONG_REQUEST_PHOTOGRAPH_DRIVING = 7904;
    public static final int LONG_CAR_CITY = 7905;
    /**
     * These two request codes share one onActivityResult switch with the 79xx codes and the
     * literal 10. All of these values must stay distinct, or results would be routed to the wrong
     * slot.
     */
    public static final int CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE = 72;
    public static final int CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE = 7;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind so the bound views exist. setupAdapter
        // must run before setupRecyclerView and updateData, because both use mAdapter.
        setContentView(R.layout.activity_driver_long_approve);
        // The title view can be null, so the title is set only when it exists.
        if (getTitleTextView() != null) {
            getTitleTextView().setText(R.string.long_ride_status);
        }
        ButterKnife.bind(this);
        setupAdapter();
        setupRecyclerView();
        updateData();
        // The OSS helper and the API service are only used after user actions, so creating them
        // after the first updateData is enough.
        mOSSUtils = new OSSUtils();
        mDriverApproveApi = ApiService.getInstance().createApiService(DriverApproveApi.class);
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    /**
     * Starts this screen without extras. All form state begins empty.
     */
    public static void startLongDriverApprove(Activity activity) {
        Intent intent = new Intent(activity, LongDriverApproveActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the cells every time the activity comes back to the foreground, for example
        // after the city picker, so they always reflect the current fields.
        updateData();
    }


    @Override
    public void onItemClick(int position, View view) {
        // Acts only when the item's runtime simple class name is exactly "CellModel", so a
        // subclass instance is ignored. Tags not listed in the switch do nothing.
        if (mAdapter.get(position).getClass().getSimpleName().equals("CellModel")) {
            CellModel cellModel = (CellModel) mAdapter.get(position);
            switch (cellModel.tag) {
                case LONG_REAL_NAME:
                    //输入真实姓名
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.real_name))
                            .input(getString(R.string.real_name_hint), longRealName == null ? "" : longRealName, false, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                }
                            })
                            .negativeText("取消")
                            .negativeColorRes(R.color.color_black)
                            .positiveColor(getResources().getColor(R.color.color_black))
                            .cancelable(false)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Empty input leaves the dialog open and shows no message.
                                    // Input longer than 8 characters shows an error and also stays
                                    // open. For example, 8 characters are accepted and 9 are
                                    // rejected.
                                    if (dialog.getInputEditText() == null || !dialog.getInputEditText().getText().toString().equals("")) {
                                        if (dialog.getInputEditText().getText().toString().length() > 8) {
                                            SimpleHUD.showInfoMessage(LongDriverApproveActivity.this, getString(R.string.error_name_length));
                                        } else {
                                            // Stores the name, then rebuilds the cells so the
                                            // value shows before the dialog closes.
                                            longRealName = dialog.getInputEditText().getText().toString();
                                            updateData();
                                            dialog.dismiss();
                                        }
                                    }

                                }
                            }).autoDismiss(false)
                            .build().show();
                    break;
                case LONG_CELL_PHONE:
                    //输入司机电话
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.cell_phone))
                            .input(getString(R.string.cell_phone_hint), longCellPhone == null ? "" : longCellPhone, false, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                                }
                            }).inputType(InputType.TYPE_CLASS_NUMBER)
                            .negativeText(getString(R.string.cancel))
                            .negativeColorRes(R.color.color_black)
                            .positiveColor(getResources().getColor(R.color.color_black))
                            .cancelable(false)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Non-empty phone input is stored and the list is rebuilt.
                                    // Empty input keeps the dialog open and shows nothing.
                                    if (dialog.getInputEditText() == null || !dialog.getInputEditText().getText().toString().equals("")) {
                                        longCellPhone = dialog.getInputEditText().getText().toString();
                                        updateData();
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .autoDismiss(false)
                            .build().show();
                    break;
                case LONG_ID_NUMBER:
                    //输入司机身份证号
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.car_number_1))
                            .input(getString(R.string.car_number_hint), longCarIdNumber == null ? "" : longCarIdNumber, false, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                                }
                            })
                            .negativeText("取消")
                            .negativeColorRes(R.color.color_black)
                            .positiveColor(getResources().getColor(R.color.color_black))
                            .cancelable(false)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    if (dialog.getInputEditText() == null || !dialog.getInputEditText().getText().toString().equals("")) {
                                        longCarIdNumber = dialog.getInputEditText().getText().toString();
                                        updateData();
                                        dialog.dismiss();
                                    }

                                }
                            })
                            .autoDismiss(false)
                            .build().show();
                    break;
                case LONG_CAR_CITY:
                    //选择所在城市
                    CityPickActivity.startCityPickActivity(this);
                    break;
            }
        }
    }

    /**
     * Three photo slots open the picker directly. The commercial insurance slot first shows a tips
     * dialog with a sample image, and its button then opens the picker with the same request code.
     */
    @OnClick({R.id.image_driver_license, R.id.image_driving_license, R.id.image_high_insurance, R.id.image_commercial_insurance, R.id.btn_long_information_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            //驾驶证
            case R.id.image_driver_license:
                takePicture(LONG_REQUEST_PHOTOGRAPH_DRIVER);
                break;


            // 行驶证
            case R.id.image_driving_license:
                takePicture(LONG_REQUEST_PHOTOGRAPH_DRIVING);
                break;

            //交强险保单
            case R.id.image_high_insurance:
                takePicture(CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE);
                break;

            //商业险保单
            case R.id.image_commercial_insurance:
                // Decodes a new bitmap from resources on every tap and hands it to showDialogTips.
                showDialogTips(CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_commercial_insurance));
                break;

            //提交认证
            case R.id.btn_long_information_submit:
                doAuthenticate();
                break;
        }
    }

    /**
     * 调用相机
     *
     * @param requestCode
     */
    private void takePicture(int requestCode) {
        // Cropping is off and multiple selection is on. addImages draws only items whose cropped
        // URI is null, so changing the crop setting here affects whether thumbnails appear.
        MediaOptions.Builder builder = new MediaOptions.Builder();
        MediaOptions mediaOptions = builder
                .setIsCropped(false)
                .canSelectMultiPhoto(true)
                .setImageSize(1)
                .build();
        // The request code passes through the picker unchanged. onActivityResult uses it to route
        // the result to the right slot and key.
        MediaPickerActivity.open(this, requestCode, mediaOptions, false);
    }

    /**
     * 上传数据认证
     */
    private void doAuthenticate() {
        // The text check fails when any of name, phone and ID is empty (null or ""). The driver
        // licence key is checked next, then the driving licence key. City and insurance keys are
        // not checked.
        if (TextUtils.isEmpty(longRealName) || TextUtils.isEmpty(longCellPhone) || TextUtils.isEmpty(longCarIdNumber)) {
            SimpleHUD.showErrorMessage(this, getString(R.string.blank_tips));
        } else if (TextUtils.isEmpty(longImageKeyDriver)) {
            SimpleHUD.showErrorMessage(this, getString(R.string.blank_pic_driver_tips));
        } else if (TextUtils.isEmpty(longImageKeyDriving)) {
            SimpleHUD.showErrorMessage(this, getString(R.string.blank_pic_driving_tips));
        } else {
            // In RxJava 1, the subscribeOn closest to the source decides the thread of the request
            // itself, here io. The later subscribeOn(mainThread) decides where doOnSubscribe runs,
            // so the loading HUD is shown on the main thread.
            Subscription subscription = mDriverApproveApi.doLongApprove(longRealName, longCellPhone, longCarIdNumber,
                    longImageKeyDriver, longImageKeyDriving, carCityChoose, carImageKeyHighInsurance, carImageKeyCommercialInsurance)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map(journey -> {
                        // This map sits before observeOn, so it runs on the thread that emits the
                        // response, not on main. It casts the current account to User, replaces
                        // its journey with the response, then stores the account so the journey
                        // persists.
                        User user = (User) AccountManager.getCurrentAccount();
                        user.journey = journey;
                        AccountManager.setCurrentAccount(user);
                        AccountManager.store();
                        return user;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        SimpleHUD.dismiss();
                        SimpleHUD.showInfoMessage(this, getString(R.string.upload_success));
                        // Calling finish before starting the status screen still works, because
                        // this activity stays a valid context until it is destroyed. Back then
                        // skips this form.
                        finish();
                        LongDriverStatusActivity.startLongDriverStatus(this, user);
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            SimpleHUD.showErrorMessage(LongDriverApproveActivity.this, message.message);
                            if (message.statusCode == 401) {
                                Toast.makeText(LongDriverApproveActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(LongDriverApproveActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    });
            // Adds the subscription to the list that BaseActivity keeps through
            // addToSubscriptionList.
            addToSubscriptionList(subscription);
        }
    }

    /**
     * 返回数据处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, for example a cancelled picker, so the
        // previous thumbnail, key and city stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case LONG_REQUEST_PHOTOGRAPH_DRIVER:
                    // The four photo cases are the same apart from the request code. If several
                    // items come back, each one overwrites the same ImageView, and each upload
                    // overwrites the same key, so the last upload to succeed decides the key.
                    mMediaSelectedList.clear();
                    mMediaSelectedList.addAll(MediaPickerActivity.getMediaItemSelected(data));
                    if (mMediaSelectedList != null) {
                        for (MediaItem mediaItem : mMediaSelectedList) {
                            SimpleHUD.showLoadingMessage(this, "", false);
                            addImages(mediaItem, requestCode);
                            uploadPictureOss(mediaItem, mediaItem.getPathOrigin(this), requestCode);
                        }
                    }
                    break;
                case LONG_REQUEST_PHOTOGRAPH_DRIVING:
                    mMediaSelectedList.clear();
                    mMediaSelectedList.addAll(MediaPickerActivity.getMediaItemSelected(data));
                    if (mMediaSelectedList != null) {
                        for (MediaItem mediaItem : mMediaSelectedList) {
                            SimpleHUD.showLoadingMessage(this, "", false);
                            addImages(mediaItem, requestCode);
                            uploadPictureOss(mediaItem, mediaItem.getPathOrigin(this), requestCode);
                        }
                    }
                    break;
                //城市选择返回
                case CityPickActivity.REQUEST_CODE_PICK_CITY:
                    // Request code 10 carries the chosen city in the "city_pick" extra. The cells
                    // are rebuilt to show it.
                    carCityChoose = data.getStringExtra("city_pick");
                    updateData();
                    break;
                case CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE:
                    mMediaSelectedList.clear();
                    mMediaSelectedList.addAll(MediaPickerActivity.getMediaItemSelected(data));
                    if (mMediaSelectedList != null) {
                        for (MediaItem mediaItem : mMediaSelectedList) {
                            SimpleHUD.showLoadingMessage(this, "", false);
                            addImages(mediaItem, requestCode);
                            uploadPictureOss(mediaItem, mediaItem.getPathOrigin(this), requestCode);
                        }
                    }
                    break;
                case CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE:
                    mMediaSelectedList.clear();
                    mMediaSelectedList.addAll(MediaPickerActivity.getMediaItemSelected(data));
                    if (mMediaSelectedList != null) {
                        for (MediaItem mediaItem : mMediaSelectedList) {
                            SimpleHUD.showLoadingMessage(this, "", false);
                            addImages(mediaItem, requestCode);
                            uploadPictureOss(mediaItem, mediaItem.getPathOrigin(this), requestCode);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * OSS服务上传图片
     *
     * @param mediaItem
     * @param uploadFilePath
     * @param requestCode
     */
    private void uploadPictureOss(MediaItem mediaItem, String uploadFilePath, int requestCode) {
        OSS oss = mOSSUtils.oss;
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("djtbuket", buildObjectKey(mediaItem), uploadFilePath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // requestCode is captured from the enclosing call, so each callback updates the
                // key of the slot that started it. The stored key is request.getObjectKey(), the
                // same value buildObjectKey produced.
                switch (requestCode) {
                    case LONG_REQUEST_PHOTOGRAPH_DRIVER:
                        // Dismisses the loading HUD that onActivityResult showed before starting
                        // this upload.
                        SimpleHUD.dismiss();
                        longImageKeyDriver = request.getObjectKey();
                        Log.d("imageKeyDriver++++++++", longImageKeyDriver);
                        break;

                    case LONG_REQUEST_PHOTOGRAPH_DRIVING:
                        SimpleHUD.dismiss();
                        longImageKeyDriving = request.getObjectKey();
                        Log.d("imageKeyDriving++++++++", longImageKeyDriving);
                        break;

                    case CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE:
                        SimpleHUD.dismiss();
                        carImageKeyHighInsurance = request.getObjectKey();
                        Log.d("imageKeyDriving++++++++", carImageKeyHighInsurance);
                        break;

                    case CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE:
                        SimpleHUD.dismiss();
                        carImageKeyCommercialInsurance = request.getObjectKey();
                        Log.d("imageKeyDriving++++++++", carImageKeyCommercialInsurance);
                        break;
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The loading HUD gives way to an error message on the main thread.
                runOnUiThread(() -> SimpleHUD.showErrorMessage(LongDriverApproveActivity.this, "上传失败"));
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    /**
     * 由图片路径的MD5生成对象Key
     *
     * @param mediaItem
     * @return
     */
    private String buildObjectKey(MediaItem mediaItem) {
        // The key is the MD5 of the account id and the original file's path string, not of its
        // contents, and has no file extension.
        return Md5Util.encode(AccountManager.getCurrentAccount().key() + mediaItem.getPathOrigin(this));
    }

    /**
     * 照片放入ImageView显示
     *
     * @param mediaItem
     */
    private void addImages(MediaItem mediaItem, int requestCode) {
        // Each case decodes a downscaled bitmap from the original path through CompressUtils and
        // stretches it with FIT_XY. It then hides that slot's prompt label with INVISIBLE, which
        // keeps its layout space.
        if (mediaItem.getUriCropped() == null) {
            switch (requestCode) {
                //驾驶证
                case LONG_REQUEST_PHOTOGRAPH_DRIVER:
                    String pathOrigin1 = mediaItem.getPathOrigin(this);
                    Bitmap smallBitmap1 = CompressUtils.getSmallBitmap(pathOrigin1);
                    mImageDriverLicense.setImageBitmap(smallBitmap1);
                    mImageDriverLicense.setScaleType(ImageView.ScaleType.FIT_XY);
                    mUpCarDriver.setVisibility(View.INVISIBLE);
                    break;

                //行驶证
                case LONG_REQUEST_PHOTOGRAPH_DRIVING:
                    String pathOrigin2 = mediaItem.getPathOrigin(this);
                    Bitmap smallBitmap2 = CompressUtils.getSmallBitmap(pathOrigin2);
                    mImageDrivingLicense.setImageBitmap(smallBitmap2);
                    mImageDrivingLicense.setScaleType(ImageView.ScaleType.FIT_XY);
                    mUpCarDriving.setVisibility(View.INVISIBLE);
                    break;

                //交强险保单
                case CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE:
                    String pathOrigin3 = mediaItem.getPathOrigin(this);
                    Bitmap smallBitmap3 = CompressUtils.getSmallBitmap(pathOrigin3);
                    mImageHighInsurance.setImageBitmap(smallBitmap3);
                    mImageHighInsurance.setScaleType(ImageView.ScaleType.FIT_XY);
                    mUpCarHighInsurance.setVisibility(View.INVISIBLE);
                    break;

                //商业险保单
                case CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE:
                    String pathOrigin4 = mediaItem.getPathOrigin(this);
                    Bitmap smallBitmap4 = CompressUtils.getSmallBitmap(pathOrigin4);
                    mImageCommercialInsurance.setImageBitmap(smallBitmap4);
                    mImageCommercialInsurance.setScaleType(ImageView.ScaleType.FIT_XY);
                    mUpCarCommercialInsurance.setVisibility(View.INVISIBLE);
                    break;
            }

        }
    }

    private void setupAdapter() {
        // CellsViewHolderFactory builds the view holders for the CellModels. Registering this
        // activity as listener sends cell taps to onItemClick.
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.setOnClickListener(this);
    }

    public void updateData() {
        // Clears and re-appends the full cell list, then refreshes everything. The list has only
        // five cells, so a full rebuild after each edit is simple.
        mAdapter.clear();
        mAdapter.appendAll(buildAccountData());
        mAdapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        mLongApproveRecycler.setHasFixedSize(true);
        mLongApproveRecycler.setLayoutManager(new LinearLayoutManager(this));
        mLongApproveRecycler.setAdapter(mAdapter);
    }

    private ArrayList<CellModel> buildAccountData() {
        ArrayList<CellModel> cellModels = new ArrayList<>();
        // A shadow spacer cell sits at position 0, so the tappable cells start at position 1. A
        // null value shows a placeholder, and the city cell uses the literal "请选择" instead of the
        // string resource.
        cellModels.add(CellModel.shadowCell().build());

        cellModels.add(CellModel.settingCell(getString(R.string.real_name)).tag(LONG_REAL_NAME).value(longRealName == null ? getString(R.string.fill_in_blank_tips) : longRealName).needDivider(true).build());
        cellModels.add(CellModel.settingCell(getString(R.string.cell_phone_1)).tag(LONG_CELL_PHONE).value(longCellPhone == null ? getString(R.string.fill_in_blank_tips) : longCellPhone).needDivider(true).build());
        cellModels.add(CellModel.settingCell(getString(R.string.car_number_1)).tag(LONG_ID_NUMBER).value(longCarIdNumber == null ? getString(R.string.fill_in_blank_tips) : longCarIdNumber).needDivider(true).build());
        cellModels.add(CellModel.settingCell("所在城市").tag(LONG_CAR_CITY).showArrowRight(true).value(carCityChoose == null ? "请选择" : carCityChoose).needDivider(true).build());
        return cellModels;
    }

    /**
     * 展示车辆类型
     *
     * @param carTypesArrayList
     */
    public void showCarType(ArrayList<CarTypes> carTypesArrayList) {
        // Appends the name of every CarTypes entry. The names are removed again only in the
        // selection callback.
        for (int i = 0; i < carTypesArrayList.size(); i++) {
            mLongCarName.add(carTypesArrayList.get(i).name);
        }
        new MaterialDialog.Builder(this)
                .title(R.string.car_type)
                .items(mLongCarName)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        longTypeUp = which;
                        longCarTypeShow = String.valueOf(text);
                        mLongCarName.clear();
                        return true;
                    }
                })
                .positiveText(getString(R.string.sure))
                .show();
    }

    /**
     * Shows the dialog_prompt layout in the Dialog_FS style, with the given bitmap in the
     * R.id.tv_title ImageView. Its button closes the dialog and opens the picker with requestCdoe,
     * so the result is routed exactly like a direct tap on that slot.
     */
    public void showDialogTips(int requestCdoe, Bitmap tipsImageResource) {
        final Dialog dialog = new Dialog(this, R.style.Dialog_FS);
        dialog.setContentView(R.layout.dialog_prompt);
        dialog.show();
        ImageView titleImage = (ImageView) dialog.findViewById(R.id.tv_title);
        titleImage.setImageBitmap(tipsImageResource);
        Button btn = (Button) dialog.findViewById(R.id.btn_sure);
        btn.setClickable(true);
        btn.setOnClickListener(v -> {
            dialog.dismiss();
            takePicture(requestCdoe);
        });
        dialog.show();
    }

}
