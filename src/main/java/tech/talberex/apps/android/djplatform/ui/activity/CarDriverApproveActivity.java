/*
 * Collects a driver's vehicle-certification details on one screen and submits them to the server.
 * Name, phone and ID number are typed into input dialogs opened from list rows, and the city comes
 * back from a picker screen; updateData rebuilds every row from the activity's fields each time
 * one of them changes. Each of the four photo slots opens the media picker with its own request
 * code. onActivityResult then shows a thumbnail through addImages and starts an async upload
 * through uploadPictureOss, whose success callback stores the object key in the matching field.
 * doAuthenticate checks these fields, sends them, saves the returned car on the current account,
 * then closes and opens the status screen.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class CarDriverApproveActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    /**
     * Each of these codes is both a list-row tag matched in onItemClick and a request code that
     * travels through the media picker into onActivityResult and the upload callback. They must
     * stay distinct from each other and from the literal 10 that onActivityResult uses for the
     * city picker.
     */
    public static final int CAR_REAL_NAME = 7200;
    public static final int CAR_ID_NUMBER = 7201;
    public static final int CAR_CELL_PHONE = 7202;
    public static final int CAR_REQUEST_PHOTOGRAPH_DRIVER = 7203;
    public static final int CAR_REQUEST_PHOTOGRAPH_DRIVING = 7204;
    public static final int CAR_CAR_TYPE = 7205;
    public static final int CAR_CELL_CITY = 7222;
    public static final int CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE = 72;
    public static final int CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE = 7;
    /**
     * Holds the CellModel rows that buildAccountData produces; updateData empties and refills it.
     */
    private EasyRecyclerAdapter mAdapter;

    @BindView(R.id.car_approve_recycler) RecyclerView mCarApproveRecycler;
    @BindView(R.id.image_driver_license) ImageView mImageDriverLicense;
    @BindView(R.id.image_driving_license) ImageView mImageDrivingLicense;
    @BindView(R.id.image_high_insurance) ImageView mImageHighInsurance;
    @BindView(R.id.image_commercial_insurance) ImageView mImageCommercialInsurance;
    @BindView(R.id.btn_car_information_submit) SupportButton mBtnCarInformationSubmit;
    @BindView(R.id.up_car_driver) TextView mUpCarDriver;
    @BindView(R.id.up_car_driving) TextView mUpCarDriving;
    @BindView(R.id.up_car_high_insurance) TextView mUpCarHighInsurance;
    @BindView(R.id.up_car_commercial_insurance) TextView mUpCarCommercialInsurance;

    /**
     * Reused for every picker result. It is cleared before each fill, so it only ever holds the
     * latest batch.
     */
    private ArrayList<MediaItem> mMediaSelectedList = new ArrayList<>();
    /**
     * Car-type names for the choice dialog. showCarType appends to it and clears it once a choice
     * is made.
     */
    private ArrayList<String> mCarName = new ArrayList<>();

    /**
     * Text fields stay null until the user confirms a dialog; buildAccountData shows a placeholder
     * for null.
     */
    private String carIdNumber = null;
    private String carRealName = null;
    private String carCellPhone = null;
    /**
     * Object keys, set only when an upload succeeds. doAuthenticate requires the driver and
     * driving keys, while the two insurance keys are sent even when still null.
     */
    private String carImageKeyDriver = null;
    private String carImageKeyDriving = null;
    private String carImageKeyHighInsurance = null;
    private String carImageKeyCommercialInsurance = null;
    private String carTypeShow = null;
    private String carCityChoose = null;

    /**
     * Set from the car-type dialog: the chosen index here, and its label in carTypeShow.
     */
    private int carTypeUp;
    /**
     * Built in onCreate; uploadPictureOss takes its oss client.
     */
    private OSSUtils mOSSUtils;
    private DriverApproveApi mDriverApproveApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to run after setContentView and before setupRecyclerView, which
        // uses the bound recycler. setupAdapter has to run before updateData, which fills
        // mAdapter.
        setContentView(R.layout.activity_driver_car_approve);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.car_status_approve));
        }
        ButterKnife.bind(this);
        setupAdapter();
        setupRecyclerView();
        updateData();
        // Created after the first updateData, which does not need either object. Both must exist
        // before any row click or upload.
        mOSSUtils = new OSSUtils();
        mDriverApproveApi = ApiService.getInstance().createApiService(DriverApproveApi.class);
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    /**
     * Starts this screen with no extras; every field begins empty.
     */
    public static void startCarDriverApprove(Activity activity) {
        Intent intent = new Intent(activity, CarDriverApproveActivity.class);
        activity.startActivity(intent);
    }

    @Override protected void onResume() {
        super.onResume();
        // Rebuilds the rows again after onCreate and after returning from a picker, so the list
        // always matches the fields.
        updateData();
    }

    @Override
    public void onItemClick(int position, View view) {
        CellModel metrics;
        if (mAdapter.get(position).getClass().getSimpleName().equals("CellModel")) {
            metrics = (CellModel) mAdapter.get(position);
            switch (metrics.tag) {
                case CAR_REAL_NAME:
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.real_name))
                            .input(getString(R.string.real_name_hint), carRealName == null ? "" : carRealName, false,
                                    (dialog, input) -> {

                                    })
                            .negativeText("取消")
                            .negativeColorRes(R.color.color_black)
                            .positiveColor(getResources().getColor(R.color.color_black))
                            .cancelable(false)
                            .onNegative((dialog, which) -> dialog.dismiss())
                            .onPositive((dialog, which) -> {
                                if (dialog.getInputEditText() != null && dialog.getInputEditText().getText().toString().equals("")) {
                                    return;
                                }
                                // Names longer than 8 characters show an error and keep the dialog
                                // open. For example, 9 characters are rejected and 8 are stored.
                                if (dialog.getInputEditText().getText().toString().length() > 8) {
                                    SimpleHUD.showInfoMessage(this, getString(R.string.error_name_length));
                                } else {
                                    // The value is stored before updateData so that the rebuilt
                                    // row shows it.
                                    carRealName = dialog.getInputEditText().getText().toString();
                                    updateData();
                                    dialog.dismiss();
                                }
                            }).autoDismiss(false).build().show();
                    break;
                case CAR_ID_NUMBER:
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.car_number_1))
                            .input(getString(R.string.car_number_hint), carIdNumber == null ? "" : carIdNumber, false,
                                    (dialog, input) -> {

                                    })
                            .negativeText("取消")
                            .negativeColorRes(R.color.color_black)
                            .positiveColor(getResources().getColor(R.color.color_black))
                            .cancelable(false)
                            .onNegative((dialog, which) -> dialog.dismiss())
                            .onPositive((dialog, which) -> {
                                if (dialog.getInputEditText() != null && dialog.getInputEditText().getText().toString().equals("")) {
                                    return;
                                }
                                carIdNumber = dialog.getInputEditText().getText().toString();
                                updateData();
                                dialog.dismiss();
                            }).autoDismiss(false).build().show();
                    break;
                case CAR_CELL_PHONE:
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.cell_phone))
                            .input(getString(R.string.cell_phone_hint), carCellPhone == null ? "" : carCellPhone, false,
                                    (dialog, input) -> {
                                    })
                            .inputType(InputType.TYPE_CLASS_NUMBER)
                            .negativeText(getString(R.string.cancel))
                            .negativeColorRes(R.color.color_black)
                            .positiveColor(getResources().getColor(R.color.color_black))
                            .cancelable(false)
                            .onNegative((dialog, which) -> dialog.dismiss())
                            .onPositive((dialog, which) -> {
                                if (dialog.getInputEditText() != null && dialog.getInputEditText().getText().toString().equals("")) {
                                    return;
                                }
                                carCellPhone = dialog.getInputEditText().getText().toString();
                                updateData();
                                dialog.dismiss();
                            }).autoDismiss(false).build().show();
                    break;
                case CAR_CAR_TYPE:
                    // Fetches car types on an io thread and handles the result on the main thread,
                    // where the HUD is dismissed and the choice dialog opens. On a 401 error the
                    // user is sent to LoginActivity with FLAG_ACTIVITY_SINGLE_TOP.
                    SimpleHUD.showLoadingMessage(this, "", true);
                    Subscription s = mDriverApproveApi.getCarTypes()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(carTypes -> {
                                        SimpleHUD.dismiss();
                                        showCarType(carTypes);
                                    }
                                    ,
                                    new ErrorAction() {
                                        @Override
                                        protected void call(Message message) {
                                            if (message.statusCode == 401) {
                                                Toast.makeText(CarDriverApproveActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(CarDriverApproveActivity.this, LoginActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                    // Hands the subscription to BaseActivity's list.
                    addToSubscriptionList(s);
                    break;
                case CAR_CELL_CITY:
                    // The chosen city returns to onActivityResult under request code 10.
                    CityPickActivity.startCityPickActivity(this);
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.image_driver_license, R.id.image_driving_license, R.id.image_high_insurance, R.id.image_commercial_insurance, R.id.btn_car_information_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_driver_license:
                takePicture(CAR_REQUEST_PHOTOGRAPH_DRIVER);
                break;
            case R.id.image_driving_license:
                takePicture(CAR_REQUEST_PHOTOGRAPH_DRIVING);
                break;
            case R.id.image_high_insurance:
                takePicture(CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE);
                break;
            case R.id.image_commercial_insurance:
                showDialogTips(CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_commercial_insurance));
                break;
            case R.id.btn_car_information_submit:
                doAuthenticate();
                break;
            default:
                break;
        }
    }

    private void takePicture(int requestPhotographDriver) {
        // Asks for uncropped images with multiple selection allowed. Because nothing is cropped,
        // addImages' getUriCropped() == null check passes and the thumbnail is drawn. The request
        // code passed here comes back in onActivityResult.
        MediaOptions.Builder builder = new MediaOptions.Builder();
        MediaOptions options = builder.setIsCropped(false).canSelectMultiPhoto(true).setImageSize(1).build();
        MediaPickerActivity.open(this, requestPhotographDriver, options, false);
    }

    private void doAuthenticate() {
        // The first check fails when any of the three text fields is empty. City and insurance
        // images are never required.
        if (TextUtils.isEmpty(carRealName) || TextUtils.isEmpty(carCellPhone) || TextUtils.isEmpty(carIdNumber)) {
            SimpleHUD.showErrorMessage(this, getString(R.string.blank_tips));
        } else if (TextUtils.isEmpty(carImageKeyDriver)) {
            SimpleHUD.showErrorMessage(this, getString(R.string.blank_pic_driver_tips));
        } else if (TextUtils.isEmpty(carImageKeyDriving)) {
            SimpleHUD.showErrorMessage(this, getString(R.string.blank_pic_driving_tips));
        } else {
            // The first subscribeOn(io) decides where the request runs, and the later
            // subscribeOn(mainThread) makes doOnSubscribe show the HUD on the main thread. The map
            // runs on the thread that emits the response, so the account is updated and stored
            // before observeOn switches to the main thread for the UI.
            Subscription subscription = mDriverApproveApi.doCarApprove(carRealName, carCellPhone, carIdNumber, carImageKeyDriver,
                    carImageKeyDriving, carCityChoose, carImageKeyHighInsurance, carImageKeyCommercialInsurance
            )
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map(car -> {
                        // The returned car is attached to the cached User, which is then
                        // persisted. The same User goes on to the status screen.
                        User user = (User) AccountManager.getCurrentAccount();
                        user.car = car;
                        AccountManager.setCurrentAccount(user);
                        AccountManager.store();
                        return user;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                                SimpleHUD.dismiss();
                                SimpleHUD.showInfoMessage(this, getString(R.string.upload_success));
                                // This screen finishes before the status screen starts, so Back
                                // does not return to the form.
                                finish();
                                CarDriverStatusActivity.startCarDriverStatus(this, user);
                            }
                            , new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    // The server message is always shown; a 401 also sends the
                                    // user to the login screen.
                                    SimpleHUD.showErrorMessage(CarDriverApproveActivity.this, message.message);
                                    if (message.statusCode == 401) {
                                        Toast.makeText(CarDriverApproveActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(CarDriverApproveActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                    }
                                }
                            });

            addToSubscriptionList(subscription);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so any earlier thumbnail and key stay as they were.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // result of the city picker
            case CityPickActivity.REQUEST_CODE_PICK_CITY:
                carCityChoose = data.getStringExtra("city_pick");
                updateData();
                break;
            case CAR_REQUEST_PHOTOGRAPH_DRIVER:
                // Every selected item gets a thumbnail and an upload into the same slot. With
                // several picks, the thumbnail shows the last item, and the stored key is
                // whichever upload completes last.
                mMediaSelectedList.clear();
                mMediaSelectedList.addAll(MediaPickerActivity.getMediaItemSelected(data));
                if (mMediaSelectedList != null) {
                    for (MediaItem mediaItem : mMediaSelectedList) {
                        SimpleHUD.showLoadingMessage(this, "", false);
                        addImages(mediaItem, CAR_REQUEST_PHOTOGRAPH_DRIVER);
                        uploadPictureOss(mediaItem, mediaItem.getPathOrigin(this), CAR_REQUEST_PHOTOGRAPH_DRIVER);
                    }
                }
                break;
            case CAR_REQUEST_PHOTOGRAPH_DRIVING:
                mMediaSelectedList.clear();
                mMediaSelectedList.addAll(MediaPickerActivity.getMediaItemSelected(data));
                if (mMediaSelectedList != null) {
                    for (MediaItem mediaItem : mMediaSelectedList) {
                        SimpleHUD.showLoadingMessage(this, "", false);
                        addImages(mediaItem, CAR_REQUEST_PHOTOGRAPH_DRIVING);
                        uploadPictureOss(mediaItem, mediaItem.getPathOrigin(this), CAR_REQUEST_PHOTOGRAPH_DRIVING);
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
                        uploadPictureOss(mediaItem, mediaItem.getPathOrigin(this), CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE);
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
                        uploadPictureOss(mediaItem, mediaItem.getPathOrigin(this), CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void uploadPictureOss(MediaItem item, String path, final int requestId) {
        // Puts the local file into a fixed bucket under a key built from its path. The async
        // callback uses requestId to choose which key field the returned object key fills, and
        // that field is what doAuthenticate later sends.
        OSS oss = mOSSUtils.oss;
        PutObjectRequest put = new PutObjectRequest("djtbuket", buildObjectKey(item), path);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest object, PutObjectResult result) {
                switch (requestId) {
                    case CAR_REQUEST_PHOTOGRAPH_DRIVER:
                        // Dismisses the HUD shown in onActivityResult; with several picks, the
                        // first success dismisses it.
                        SimpleHUD.dismiss();
                        carImageKeyDriver = object.getObjectKey();
                        Log.d("imageKeyDriver++++++++", carImageKeyDriver);
                        break;
                    case CAR_REQUEST_PHOTOGRAPH_DRIVING:
                        SimpleHUD.dismiss();
                        carImageKeyDriving = object.getObjectKey();
                        Log.d("imageKeyDriving++++++++", carImageKeyDriving);
                        break;
                    case CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE:
                        SimpleHUD.dismiss();
                        carImageKeyHighInsurance = object.getObjectKey();
                        Log.d("imageKeyDriving++++++++", carImageKeyHighInsurance);
                        break;
                    case CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE:
                        SimpleHUD.dismiss();
                        carImageKeyCommercialInsurance = object.getObjectKey();
                        Log.d("imageKeyDriving++++++++", carImageKeyCommercialInsurance);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(PutObjectRequest object, ClientException clientExcepion, ServiceException serviceException) {
                // The loading HUD gives way to an error message on the main thread.
                runOnUiThread(() -> SimpleHUD.showErrorMessage(CarDriverApproveActivity.this, "上传失败"));
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    private String buildObjectKey(MediaItem item) {
        // The object key is Md5Util.encode of the account id followed by the picked file's original
        // path, with no extension added, so two accounts never share a key.
        return Md5Util.encode(AccountManager.getCurrentAccount().key() + item.getPathOrigin(this));
    }


    private void addImages(MediaItem media, int requestId) {
        ImageView imageView;
        String path;
        Bitmap bitmap;
        // Only uncropped items are drawn. The image is decoded at reduced size by
        // CompressUtils.getSmallBitmap and stretched to the slot with FIT_XY, and the slot's
        // upload label is hidden. Unknown request codes change nothing.
        if (media.getUriCropped() == null) {
            switch (requestId) {
                case CAR_REQUEST_PHOTOGRAPH_DRIVER:
                    imageView = mImageDriverLicense;
                    path = media.getPathOrigin(this);
                    bitmap = CompressUtils.getSmallBitmap(path);
                    imageView.setImageBitmap(bitmap);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    mUpCarDriver.setVisibility(View.INVISIBLE);
                    break;
                case CAR_REQUEST_PHOTOGRAPH_DRIVING:
                    imageView = mImageDrivingLicense;
                    path = media.getPathOrigin(this);
                    bitmap = CompressUtils.getSmallBitmap(path);
                    imageView.setImageBitmap(bitmap);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    mUpCarDriving.setVisibility(View.INVISIBLE);
                    break;
                case CAR_REQUEST_PHOTOGRAPH_HIGH_INSURANCE:
                    imageView = mImageHighInsurance;
                    path = media.getPathOrigin(this);
                    bitmap = CompressUtils.getSmallBitmap(path);
                    imageView.setImageBitmap(bitmap);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    mUpCarHighInsurance.setVisibility(View.INVISIBLE);
                    break;
                case CAR_REQUEST_PHOTOGRAPH_COMMERCIAL_INSURANCE:
                    imageView = mImageCommercialInsurance;
                    path = media.getPathOrigin(this);
                    bitmap = CompressUtils.getSmallBitmap(path);
                    imageView.setImageBitmap(bitmap);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    mUpCarCommercialInsurance.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    private void setupAdapter() {
        // Wires clicks on the rows back to this activity's onItemClick.
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.setOnClickListener(this);
    }

    public void updateData() {
        // A full rebuild rather than a diff; the list has only five rows.
        mAdapter.clear();
        mAdapter.appendAll(buildAccountData());
        mAdapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        mCarApproveRecycler.setHasFixedSize(true);
        mCarApproveRecycler.setLayoutManager(new LinearLayoutManager(this));
        mCarApproveRecycler.setAdapter(mAdapter);
    }

    private ArrayList<CellModel> buildAccountData() {
        // The shadow cell takes position 0, followed by name, phone, ID number and city rows in
        // that order. Each row's tag is what onItemClick switches on. A null field shows a
        // placeholder, and the city row uses its own literal placeholder.
        ArrayList<CellModel> cellModels = new ArrayList<>();
        cellModels.add(CellModel.shadowCell().build());
        cellModels.add(CellModel.settingCell(getString(R.string.real_name))
                .tag(CAR_REAL_NAME)
                .value(carRealName == null ? getString(R.string.fill_in_blank_tips) : carRealName)
                .needDivider(true)
                .build());
        cellModels.add(CellModel.settingCell(getString(R.string.cell_phone_1))
                .tag(CAR_CELL_PHONE)
                .value(carCellPhone == null ? getString(R.string.fill_in_blank_tips) : carCellPhone)
                .needDivider(true)
                .build());
        cellModels.add(CellModel.settingCell(getString(R.string.car_number_1))
                .tag(CAR_ID_NUMBER)
                .value(carIdNumber == null ? getString(R.string.fill_in_blank_tips) : carIdNumber)
                .needDivider(true)
                .build());
        cellModels.add(CellModel.settingCell("所在城市")
                .tag(CAR_CELL_CITY)
                .showArrowRight(true)
                .value(carCityChoose == null ? "请选择" : carCityChoose)
                .needDivider(true)
                .build());
        return cellModels;
    }

    public void showCarType(ArrayList<CarTypes> carTypes) {
        // Names are appended in server order, so a dialog index equals the position in carTypes.
        for (int i = 0; i < carTypes.size(); i++) {
            mCarName.add(carTypes.get(i).name);
        }
        new MaterialDialog.Builder(this)
                .title(R.string.car_type)
                .items(mCarName)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {

                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        carTypeUp = which;
                        carTypeShow = String.valueOf(text);
                        mCarName.clear();
                        updateData();
                        return true;
                    }
                })
                .positiveText(getString(R.string.sure))
                .show();
    }

    public void showDialogTips(int requestCode, Bitmap bitmap) {
        // Shows the sample bitmap in a full-screen dialog; the view with id tv_title is used as
        // the image view. The confirm button closes the dialog and only then opens the picker with
        // requestCode, so the result arrives under that slot's code.
        Dialog dialog = new Dialog(this, R.style.Dialog_FS);
        dialog.setContentView(R.layout.dialog_prompt);
        dialog.show();
        ImageView imageView = (ImageView) dialog.findViewById(R.id.tv_title);
        imageView.setImageBitmap(bitmap);
        Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);
        btnSure.setClickable(true);
        btnSure.setOnClickListener(v -> {
            dialog.dismiss();
            takePicture(requestCode);
        });
        dialog.show();
    }
}
