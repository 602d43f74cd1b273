/*
 * Collects a truck driver's verification details on one screen and submits them to the server.
 * Text fields and the vehicle type and city are entered through list rows that open dialogs or
 * other screens, and each change is stored in a field and redrawn through updateData. Document
 * photos go through an external media picker; onActivityResult previews each photo and uploads it
 * to OSS, and the upload callback stores the returned object key. doAuthenticate checks the
 * required fields and keys, sends them all in one API call, saves the returned truck on the
 * current account and moves to the status screen.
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
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.Truck;
import tech.talberex.apps.android.djplatform.model.TruckSizes;
import tech.talberex.apps.android.djplatform.model.TruckTypes;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.DriverApproveApi;
import tech.talberex.apps.android.djplatform.oss.OSSUtils;
import tech.talberex.apps.android.djplatform.utils.CompressUtils;
import tech.talberex.apps.android.djplatform.utils.Md5Util;

import work.wanghao.simplehud.SimpleHUD;

/**
 * Acts as its own row click listener: setupAdapter registers this class, so taps on list rows
 * arrive in onItemClick, while taps on the photo areas and the submit button arrive in onClick
 * through ButterKnife.
 */
public class TruckDriverApproveActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    /**
     * Picker request codes, one per document photo. The same value travels to the picker, returns
     * in onActivityResult and is captured by uploadPictureOss to choose which key field to fill.
     * They must stay distinct from each other and from the city picker result code handled in
     * onActivityResult.
     */
    public static final int REQUEST_PHOTOGRAPH_DRIVER = 7703;
    public static final int REQUEST_PHOTOGRAPH_DRIVING = 7704;
    public static final int CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE = 72;
    public static final int CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE = 7;

    @BindView(R.id.up_car_driver)
    TextView mUpCarDriver;
    @BindView(R.id.up_car_driving)
    TextView mUpCarDriving;
    @BindView(R.id.up_car_high_insurance)
    TextView mUpCarHighInsurance;
    @BindView(R.id.up_car_commercial_insurance)
    TextView mUpCarCommercialInsurance;
    @BindView(R.id.truck_information_recycler)
    RecyclerView mTruckInformationRecycler;
    @BindView(R.id.btn_driver_information_submit)
    SupportButton mBtnDriverInformationSubmit;
    @BindView(R.id.container_aa)
    LinearLayout mContainerAa;
    @BindView(R.id.container_aa_add_1)
    LinearLayout mContainerAaAdd1;

    @BindView(R.id.image_driver_license)
    ImageView mImageDriverLicense;
    @BindView(R.id.image_driving_license)
    ImageView mImageDrivingLicense;

    @BindView(R.id.image_high_insurance)
    ImageView mImageHighInsurance;
    @BindView(R.id.image_commercial_insurance)
    ImageView mImageCommercialInsurance;


    /**
     * Scratch list that only onActivityResult uses. It is cleared before each picker result is
     * copied in, so items from an earlier pick are never handled again.
     */
    private ArrayList<MediaItem> mMediaSelectedList = new ArrayList<>();

    private EasyRecyclerAdapter mAdapter;

    private OSSUtils mOSSUtils;

    /**
     * Row tags put on the CellModel rows in buildAccountData and matched again in onItemClick's
     * switch, so each value must be unique among the tags.
     */
    public static final int REAL_NAME = 7700;
    public static final int ID_NUMBER = 7701;
    public static final int CELL_PHONE = 7702;
    public static final int CAR_TYPE = 7705;
    public static final int CAR_CITY = 771;


    /**
     * Sizes of the truck type just chosen, handed from showTruckType's selection callback to
     * showTruckSizes; it is cleared once a size is picked.
     */
    ArrayList<TruckSizes> sizesArrayList = new ArrayList<>();

    private DriverApproveApi mDriverApproveApi;

    /**
     * A null text field means not filled in yet, and buildAccountData shows a placeholder for it.
     * The dialogs only replace a value with non-empty text.
     */
    private String idNumber = null;
    private String realName = null;
    private String cellPhone = null;
    /**
     * OSS object keys for the two required photos. They are set only by a successful upload, and
     * doAuthenticate refuses to submit while either one is empty.
     */
    private String imageKeyDriver = null;
    private String imageKeyDriving = null;

    /**
     * carTypeShow is the display label built in showTruckSizes and is the field doAuthenticate
     * checks for a chosen vehicle; truckType holds the chosen type name until a size is picked;
     * carCityChoose comes back from the city picker.
     */
    private String carTypeShow = null;
    private String truckType = null;
    private String carCityChoose = null;

    /**
     * Keys for the two insurance photos. doAuthenticate does not check them and passes them as
     * they are, null included.
     */
    private String carImageKeyHighInsurance = null;
    private String carImageKeyCommercialInsurance = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_truck_approve);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.truck_approve));
        }
        // Binding must come before setupRecyclerView, which uses the bound RecyclerView, and
        // setupAdapter must come before updateData, which fills mAdapter.
        ButterKnife.bind(this);
        setupAdapter();
        setupRecyclerView();
        updateData();
        // The OSS helper and API service are created after the first draw because only click and
        // result handlers use them.
        mOSSUtils = new OSSUtils();
        mDriverApproveApi = ApiService.getInstance().createApiService(DriverApproveApi.class);
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;

    }

    /**
     * Opens this screen from any activity with no extras; all form state starts empty.
     */
    public static void startTruckDriver(Activity from) {
        Intent intent = new Intent(from, TruckDriverApproveActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds every row from the current fields each time the screen comes back to the front.
        updateData();
    }

    @Override
    public void onItemClick(int position, View v) {
        // Only items whose runtime class is exactly CellModel are handled. The tag then selects
        // the action, and unknown tags fall through to default.
        if (mAdapter.get(position).getClass().getSimpleName().equals("CellModel")) {
            CellModel cellModel = (CellModel) mAdapter.get(position);
            switch (cellModel.tag) {
                case ID_NUMBER:
                    // The dialog is prefilled with the current value. cancelable(false) means only
                    // the buttons close it, and autoDismiss(false) keeps it open until a handler
                    // calls dismiss.
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.car_number_1))
                            .input(getString(R.string.car_number_hint), idNumber == null ? "" : idNumber, false, new MaterialDialog.InputCallback() {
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
                            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            if (dialog.getInputEditText() == null
                                    || !dialog.getInputEditText().getText().toString().equals("")) {
                                // Non-empty text replaces the value and the list is redrawn. Empty
                                // text leaves the dialog open and keeps the old value.
                                idNumber = dialog.getInputEditText().getText().toString();
                                updateData();
                                dialog.dismiss();
                            }
                        }
                    }).autoDismiss(false).build().show();
                    break;
                case REAL_NAME:
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.real_name))
                            .input(getString(R.string.real_name_hint), realName == null ? "" : realName, false, new MaterialDialog.InputCallback() {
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
                            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                if (dialog.getInputEditText() == null
                                        || !dialog.getInputEditText().getText().toString().equals("")) {
                                    // Names longer than 8 characters show a message and keep the
                                    // dialog open. For example, 9 characters are rejected and 8
                                    // are stored.
                                    if(dialog.getInputEditText().getText().toString().length()>8) {
                                        SimpleHUD.showInfoMessage(TruckDriverApproveActivity.this, getString(R.string.error_name_length));
                                    } else {
                                        realName = dialog.getInputEditText().getText().toString();
                                        updateData();
                                        dialog.dismiss();
                                    }
                                }

                        }
                    }).autoDismiss(false).build().show();

                    break;
                case CELL_PHONE:
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.cell_phone))
                            .input(getString(R.string.cell_phone_hint), cellPhone == null ? "" : cellPhone, false, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                                }
                            })
                            .inputType(InputType.TYPE_CLASS_NUMBER)
                            .negativeText(getString(R.string.cancel))
                            .negativeColorRes(R.color.color_black)
                            .positiveColor(getResources().getColor(R.color.color_black))
                            .cancelable(false)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            if (dialog.getInputEditText() == null
                                    || !dialog.getInputEditText().getText().toString().equals("")) {
                                cellPhone = dialog.getInputEditText().getText().toString();
                                updateData();
                                dialog.dismiss();
                            }
                        }
                    }).autoDismiss(false).build().show();

                    break;
                case CAR_CITY:
                    // The chosen city comes back through onActivityResult, which stores it and
                    // redraws the rows.
                    CityPickActivity.startCityPickActivity(this);
                    break;
                case CAR_TYPE:
                    // The loading message stays up until the type list arrives. The success
                    // callback dismisses it and casts the response to a list of TruckTypes for the
                    // chooser dialog.
                    SimpleHUD.showLoadingMessage(this, "", false);
                    Subscription s = mDriverApproveApi.getTruckSizes()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> {
                                SimpleHUD.dismiss();
                                showTruckType(o);
                            }, new ErrorAction() {
                                @Override
                                protected void call(Message error) {
                                    SimpleHUD.dismiss();
                                    SimpleHUD.showErrorMessage(TruckDriverApproveActivity.this, error.message);
                                }
                            });

                    // The subscription is handed to the base activity's addToSubscriptionList.
                    addToSubscriptionList(s);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({
            R.id.btn_driver_information_submit, R.id.image_driver_license, R.id.image_driving_license, R.id.image_high_insurance,
            R.id.image_commercial_insurance
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_driver_license:
                takePicture(REQUEST_PHOTOGRAPH_DRIVER);
                break;
            case R.id.image_driving_license:
                takePicture(REQUEST_PHOTOGRAPH_DRIVING);
                break;
            case R.id.image_high_insurance:
                takePicture(CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE);
                break;
            case R.id.image_commercial_insurance:
                // The commercial insurance photo first shows a sample image in showDialogTips, and
                // the picker opens only after that dialog is confirmed.
                showDialogTips(CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE,
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_commercial_insurance));
                break;
            case R.id.btn_driver_information_submit:
                // Submission goes through doAuthenticate, which checks the fields before any
                // network call.
                doAuthenticate();
                break;
            default:
                break;
        }
    }


    /**
     * The picker is opened without cropping, with multiple selection allowed. The request code
     * comes back unchanged in onActivityResult and tells which document the photos belong to.
     */
    private void takePicture(int requestCode) {
        MediaOptions.Builder builder = new MediaOptions.Builder();
        MediaOptions options = builder.setIsCropped(false)
                .canSelectMultiPhoto(true).setImageSize(1).build();
        MediaPickerActivity.open(this, requestCode, options, false);
    }

    /**
     * 点击submit 按钮触发  完成整个实名认证流程，上传服务器
     */

    private void doAuthenticate() {
        //校验 下是否 填写 实名，手机号 和 编号
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(cellPhone) || TextUtils.isEmpty(idNumber)) {
            // Each branch shows one error message and stops, so only the first missing item is
            // reported per tap.
            SimpleHUD.showErrorMessage(TruckDriverApproveActivity.this, getString(R.string.blank_tips));
        } else if (TextUtils.isEmpty(carTypeShow)) {
            SimpleHUD.showErrorMessage(TruckDriverApproveActivity.this, getString(R.string.blank_choose_check_tips));
        } else if (TextUtils.isEmpty(imageKeyDriver)) {
            SimpleHUD.showErrorMessage(TruckDriverApproveActivity.this, getString(R.string.blank_pic_driver_tips));
        } else if (TextUtils.isEmpty(imageKeyDriving)) {
            SimpleHUD.showErrorMessage(TruckDriverApproveActivity.this, getString(R.string.blank_pic_driving_tips));
        } else {
            // In RxJava 1 the upstream subscribeOn(io) closest to the source runs the request,
            // while the later subscribeOn(mainThread) makes doOnSubscribe show the loading message
            // on the UI thread. carTypeUp is the size id chosen in showTruckSizes.
            Subscription subscription = mDriverApproveApi.doTruckDriver(realName, cellPhone, idNumber, imageKeyDriver, imageKeyDriving, carTypeUp, carCityChoose,carImageKeyHighInsurance,carImageKeyCommercialInsurance)
                    .subscribeOn(Schedulers.io()) //network thread
                    .doOnSubscribe(() -> {
                        SimpleHUD.showLoadingMessage(TruckDriverApproveActivity.this, "", false);
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map(o -> {
                        // Runs before the UI callback: the returned Truck is attached to the
                        // current account, which is then stored again, so the status screen
                        // receives a user that already holds the new truck.
                        User user = (User) AccountManager.getCurrentAccount();
                        user.truck = o;
                        AccountManager.setCurrentAccount(user);
                        AccountManager.store();
                        return user;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        SimpleHUD.dismiss();
                        SimpleHUD.showInfoMessage(TruckDriverApproveActivity.this, getString(R.string.upload_success));
                        // This screen finishes before the status screen starts, so going back from
                        // the status screen does not return to this form.
                        finish();
                        TruckDriverStatusActivity.startTruckDriverStatus(TruckDriverApproveActivity.this, o);
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message error) {
                            SimpleHUD.showErrorMessage(TruckDriverApproveActivity.this, error.message);
                            // Besides the error message, a 401 status shows a toast and opens
                            // LoginActivity with FLAG_ACTIVITY_SINGLE_TOP.
                            if (error.statusCode == 401) {
                                Toast.makeText(TruckDriverApproveActivity.this, error.message, Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(TruckDriverApproveActivity.this, LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i);
                            }
                        }
                    });

            addToSubscriptionList(subscription);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so previews and keys from earlier picks stay as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //拍照
                case REQUEST_PHOTOGRAPH_DRIVER:
                    // Every selected item shows the loading message, previews into the same image
                    // view and uploads under the same request code. With several items, later
                    // previews overwrite earlier ones, and the key field ends up holding whichever
                    // upload succeeds last.
                    mMediaSelectedList.clear();
                    mMediaSelectedList.addAll(MediaPickerActivity.getMediaItemSelected(data));
                    if (mMediaSelectedList != null) {
                        for (MediaItem mediaItem : mMediaSelectedList) {
                            SimpleHUD.showLoadingMessage(this, "", false);
                            addImages(mediaItem, REQUEST_PHOTOGRAPH_DRIVER);
                            uploadPictureOss(mediaItem, mediaItem.getPathOrigin(TruckDriverApproveActivity.this), REQUEST_PHOTOGRAPH_DRIVER);
                        }
                    }
                    break;
                //拍照
                case REQUEST_PHOTOGRAPH_DRIVING:
                    mMediaSelectedList.clear();
                    mMediaSelectedList.addAll(MediaPickerActivity.getMediaItemSelected(data));
                    if (mMediaSelectedList != null) {
                        for (MediaItem mediaItem : mMediaSelectedList) {
                            SimpleHUD.showLoadingMessage(this, "", false);
                            addImages(mediaItem, REQUEST_PHOTOGRAPH_DRIVING);
                            uploadPictureOss(mediaItem, mediaItem.getPathOrigin(TruckDriverApproveActivity.this), REQUEST_PHOTOGRAPH_DRIVING);
                        }
                    }
                    break;
                case CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE:
                    mMediaSelectedList.clear();
                    mMediaSelectedList.addAll(MediaPickerActivity.getMediaItemSelected(data));
                    if (mMediaSelectedList != null) {
                        for (MediaItem mediaItem : mMediaSelectedList) {
                            SimpleHUD.showLoadingMessage(this, "", false);
                            addImages(mediaItem, CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE);
                            uploadPictureOss(mediaItem, mediaItem.getPathOrigin(TruckDriverApproveActivity.this),
                                    CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE);
                        }
                    }
                    break;
                case CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE:
                    mMediaSelectedList.clear();
                    mMediaSelectedList.addAll(MediaPickerActivity.getMediaItemSelected(data));
                    if (mMediaSelectedList != null) {
                        for (MediaItem mediaItem : mMediaSelectedList) {
                            SimpleHUD.showLoadingMessage(this, "", false);
                            addImages(mediaItem, CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE);
                            uploadPictureOss(mediaItem, mediaItem.getPathOrigin(TruckDriverApproveActivity.this)
                                    , CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE);
                        }
                    }
                    break;
                // result of the city picker
                case CityPickActivity.REQUEST_CODE_PICK_CITY:
                    // The picker returns the city under the "city_pick" extra. Redrawing the rows
                    // then shows it in place of the placeholder.
                    carCityChoose = data.getStringExtra("city_pick");
                    updateData();
                    break;
                default:
                    break;
            }
        }
    }

    //put图片到OSS项目
    private void uploadPictureOss(MediaItem mediaItem, String mPath, int REQUEST_PHOTOGRAPH) {
        // The upload is asynchronous, so this method returns before any key is set. A put request
        // is built from a fixed bucket name, a key from buildObjectKey and the local file path.
        OSS oss = mOSSUtils.oss;
        PutObjectRequest putObjectRequest = new PutObjectRequest("djtbuket", buildObjectKey(mediaItem), mPath);
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest result, PutObjectResult result1) {
                // The request code captured from the caller picks which key field receives the
                // object key and dismisses the loading message shown in onActivityResult.
                switch (REQUEST_PHOTOGRAPH) {
                    case REQUEST_PHOTOGRAPH_DRIVER:
                        SimpleHUD.dismiss();
                        imageKeyDriver = result.getObjectKey();
                        Log.d("imageKeyDriver++++++++", imageKeyDriver);
                        break;
                    case REQUEST_PHOTOGRAPH_DRIVING:
                        SimpleHUD.dismiss();
                        imageKeyDriving = result.getObjectKey();
                        Log.d("imageKeyDriving++++++++", imageKeyDriving);
                        break;
                    case CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE:
                        SimpleHUD.dismiss();
                        carImageKeyHighInsurance = result.getObjectKey();
                        Log.d("imageKeyDriving++++++++", carImageKeyHighInsurance);
                        break;
                    case CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE:
                        SimpleHUD.dismiss();
                        carImageKeyCommercialInsurance = result.getObjectKey();
                        Log.d("imageKeyDriving++++++++", carImageKeyCommercialInsurance);
                        break;
                }

            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                // No key field changes, so a required photo that never uploads keeps
                // doAuthenticate from submitting. The loading HUD gives way to an error message on
                // the main thread.
                runOnUiThread(() -> SimpleHUD.showErrorMessage(TruckDriverApproveActivity.this, "上传失败"));
                if (e != null) {
                    // 本地异常，如网络异常等
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The key depends only on the account id and the file's origin path, so the same account
     * picking the same file again produces the same key.
     */
    private String buildObjectKey(MediaItem mediaItem) {
        return Md5Util.encode(AccountManager.getCurrentAccount().key() + mediaItem.getPathOrigin(TruckDriverApproveActivity.this));
    }

    private void addImages(MediaItem item, int REQUEST_PHOTOGRAPH) {
        // Items that carry a cropped URI get no preview; the picker is opened with cropping off.
        if (item.getUriCropped() != null) {
            return;
        }
        switch (REQUEST_PHOTOGRAPH) {
            case REQUEST_PHOTOGRAPH_DRIVER:
                // Each case decodes a downscaled bitmap from the origin path, stretches it to fill
                // the view and hides the prompt text. INVISIBLE keeps the text's layout space so
                // the layout does not shift.
                String mPath = item.getPathOrigin(TruckDriverApproveActivity.this);
                Bitmap bitmap = CompressUtils.getSmallBitmap(mPath);
                mImageDriverLicense.setImageBitmap(bitmap);
                mImageDriverLicense.setScaleType(ImageView.ScaleType.FIT_XY);
                mUpCarDriver.setVisibility(View.INVISIBLE);
                break;
            case REQUEST_PHOTOGRAPH_DRIVING:
                String mPath1 = item.getPathOrigin(TruckDriverApproveActivity.this);
                Bitmap bitmap1 = CompressUtils.getSmallBitmap(mPath1);
                mImageDrivingLicense.setImageBitmap(bitmap1);
                mImageDrivingLicense.setScaleType(ImageView.ScaleType.FIT_XY);
                mUpCarDriving.setVisibility(View.INVISIBLE);
                break;
            case CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE:
                String mPath2 = item.getPathOrigin(TruckDriverApproveActivity.this);
                Bitmap bitmap2 = CompressUtils.getSmallBitmap(mPath2);
                mImageHighInsurance.setImageBitmap(bitmap2);
                mImageHighInsurance.setScaleType(ImageView.ScaleType.FIT_XY);
                mUpCarHighInsurance.setVisibility(View.INVISIBLE);
                break;
            case CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE:
                String mPath3 = item.getPathOrigin(TruckDriverApproveActivity.this);
                Bitmap bitmap3 = CompressUtils.getSmallBitmap(mPath3);
                mImageCommercialInsurance.setImageBitmap(bitmap3);
                mImageCommercialInsurance.setScaleType(ImageView.ScaleType.FIT_XY);
                mUpCarCommercialInsurance.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }


    private void setupAdapter() {
        // CellsViewHolderFactory renders the CellModel rows, and this activity is registered as
        // the listener, so row taps reach onItemClick.
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.setOnClickListener(this);
    }

    /**
     * Clears and rebuilds the whole list from the fields, then redraws. Every handler that changes
     * a field calls it, so the rows always match the current state.
     */
    public void updateData() {
        mAdapter.clear();
        mAdapter.appendAll(buildAccountData());
        mAdapter.notifyDataSetChanged();
    }


    private void setupRecyclerView() {
        // The list's own size does not depend on its contents, so the RecyclerView can skip
        // remeasuring itself when rows change.
        mTruckInformationRecycler.setHasFixedSize(true);
        mTruckInformationRecycler.setLayoutManager(new LinearLayoutManager(this));
        mTruckInformationRecycler.setAdapter(mAdapter);
    }

    /**
     * Builds a shadow row followed by rows for name, phone, ID number, vehicle type and city, in
     * that order. Each row's tag links it back to onItemClick, and each null field shows a
     * placeholder instead of a value.
     */
    private ArrayList<CellModel> buildAccountData() {
        ArrayList<CellModel> models = new ArrayList<>();
        models.add(CellModel.shadowCell().build());

        models.add(CellModel.settingCell(getString(R.string.real_name)).tag(REAL_NAME).value(realName == null ? getString(R.string.fill_in_blank_tips) : realName).needDivider(true).build());
        models.add(CellModel.settingCell(getString(R.string.cell_phone_1)).tag(CELL_PHONE).value(cellPhone == null ? getString(R.string.fill_in_blank_tips) : cellPhone).needDivider(true).build());
        models.add(CellModel.settingCell(getString(R.string.car_number_1)).tag(ID_NUMBER).value(idNumber == null ? getString(R.string.fill_in_blank_tips) : idNumber).needDivider(true).build());
        models.add(CellModel.settingCell(getString(R.string.car_type_choose)).tag(CAR_TYPE).showArrowRight(true).value(carTypeShow == null ? getString(R.string.blank_choose_tips) : carTypeShow).needDivider(true).build()); //添加新的cell来点出一个窗口
        models.add(CellModel.settingCell("所在城市").tag(CAR_CITY).showArrowRight(true).value(carCityChoose == null ? getString(R.string.blank_choose_tips) : carCityChoose).needDivider(true).build());

        return models;
    }


    /**
     * Lists the type names in a single-choice dialog with the first entry preselected. The
     * selection callback returns true to accept the choice.
     */
    public void showTruckType(ArrayList<TruckTypes> truckTypes) {
        final ArrayList<String> mTruckTypes = new ArrayList<>();
        for (int i = 0; i < truckTypes.size(); i++) {
            mTruckTypes.add(truckTypes.get(i).name);
        }

        new MaterialDialog.Builder(this)
                .title(R.string.truck_type)
                .items(mTruckTypes)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The size dialog is opened before truckType is set. This is harmless
                        // because showTruckSizes reads truckType only later, inside its own
                        // selection callback.
                        sizesArrayList = truckTypes.get(which).sizes;
                        showTruckSizes(sizesArrayList);
                        truckType = String.valueOf(text);

                        mTruckTypes.clear();
                        return true;
                    }
                })
                .positiveText(getString(R.string.sure))
                .show();
    }

    /**
     * Size id sent as the vehicle type on submit. It is set in the same callback as carTypeShow,
     * so once doAuthenticate's carTypeShow check passes, it holds a chosen id.
     */
    private int carTypeUp;

    public void showTruckSizes(ArrayList<TruckSizes> truckSizesArrayList) {

        final ArrayList<String> mTruckSizes = new ArrayList<>();

        // Each dimension is divided by 100 as a float. For example, length 420 and width 180 with
        // height 0 give " 4.2mx1.8m", while height 190 adds "x1.9m". A zero height leaves out the
        // third dimension.
        for (int i = 0; i < truckSizesArrayList.size(); i++) {
            if (truckSizesArrayList.get(i).height == 0) {
                mTruckSizes.add(" " + truckSizesArrayList.get(i).length / 100 + "mx" + truckSizesArrayList.get(i).width / 100 + "m");
            } else {
                mTruckSizes.add(" " + truckSizesArrayList.get(i).length / 100 + "mx" + truckSizesArrayList.get(i).width / 100 + "mx" + truckSizesArrayList.get(i).height / 100 + "m");
            }
        }
        new MaterialDialog.Builder(this)
                .title(R.string.truck_sizes)
                .items(mTruckSizes)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The label is the type name without its last two characters followed by
                        // the size text, which starts with a space. For example, a five-character
                        // name keeps its first three characters.
                        carTypeShow = truckType.substring(0, truckType.length() - 2) + text;
                        // The id is read before sizesArrayList is cleared, because that field
                        // refers to the same list passed in here.
                        carTypeUp = truckSizesArrayList.get(which).id;
                        mTruckSizes.clear();
                        sizesArrayList.clear();
                        updateData();
                        return true;
                    }
                })
                .positiveText(getString(R.string.sure))
                .show();
    }

    /**
     * Shows a full-screen dialog with the sample image. Its confirm button dismisses the dialog
     * and opens the picker with the given request code, so that code drives the rest of the photo
     * flow.
     */
    public void showDialogTips(int requestCode, Bitmap tipsImage) {
        final Dialog dialog = new Dialog(this, R.style.Dialog_FS);
        dialog.setContentView(R.layout.dialog_prompt);
        dialog.show();
        ImageView title = (ImageView) dialog.findViewById(R.id.tv_title);
        title.setImageBitmap(tipsImage);
        Button btn = (Button) dialog.findViewById(R.id.btn_sure);
        btn.setClickable(true);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                takePicture(requestCode);
            }
        });
        dialog.show();
    }

}
