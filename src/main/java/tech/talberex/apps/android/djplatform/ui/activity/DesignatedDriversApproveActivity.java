/*
 * Collects a designated driver's real name, ID number, phone, city and license photo, uploads the
 * photo to OSS, and submits everything to the driver-approval API. The form is a RecyclerView of
 * setting cells that updateData() rebuilds from nullable string fields. Tapping a cell opens an
 * input dialog or the city picker, and each accepted value is written to its field before the list
 * is rebuilt. The photo goes through MediaPickerActivity and onActivityResult to a preview and an
 * asynchronous OSS upload whose object key becomes imageKey. Submission requires imageKey, then
 * stores the returned chauffeur on the current account and opens the check screen.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.DriverApproveApi;
import tech.talberex.apps.android.djplatform.oss.OSSUtils;
import tech.talberex.apps.android.djplatform.utils.CompressUtils;
import tech.talberex.apps.android.djplatform.utils.Md5Util;

import work.wanghao.simplehud.SimpleHUD;

/**
 * describe:指定代驾信息录入
 */

public class DesignatedDriversApproveActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    /**
     * Tag values carried by the form cells; onItemClick switches on them to choose which field to
     * edit, so each value must stay distinct.
     */
    public static final int DRIVER_NAME     = 7000;
    public static final int ID_NUMBER       = 7001;
    public static final int CELL_PHONE      = 7002;
    public static final int CELL_CITY       = 7202;
    /**
     * Request code handed to MediaPickerActivity and matched in onActivityResult to receive the
     * chosen photo.
     */
    public static final int REQUEST_PHOTOGRAPH_DRIVER  = 7003;

    @BindView(R.id.driver_information_recycler)
    RecyclerView        mDriverInformationRecycler;
    @BindView(R.id.container_aa)
    RelativeLayout      mContainerAa;
    @BindView(R.id.image_driver_license)
    ImageView           mImageDriverLicense;
    @BindView(R.id.up_car_driver)
    TextView            mUpCarDriver;
    @BindView(R.id.btn_driver_information_submit)
    SupportButton       mBtnDriverInformationSubmit;

    private EasyRecyclerAdapter  mAdapter;

    /**
     * Reused across picker results: it is cleared and refilled each time a photo result arrives.
     */
    private ArrayList<MediaItem> mMediaSelectedList = new ArrayList<>();

    /**
     * Form state, where null means never entered and buildAccountData shows a placeholder; the
     * dialogs never store an empty string because they refuse empty input.
     */
    private String      idNumber    =null;
    private String      realName    =null;
    private String      cellPhone   =null;
    private String      cellCity    =null;
    /**
     * OSS object key of the most recent successful upload; doAuthenticate refuses to submit while
     * it is empty.
     */
    private String      imageKey    =null;
    private String      cityChoosed =null;

    private DriverApproveApi mDriverApproveApi;
    private OSSUtils    mOSSUtils;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_driver_designated_approve);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.designated_drivers_approve));
        }
        ButterKnife.bind(this);

        // Order matters: the adapter must exist before the RecyclerView receives it, and
        // updateData fills that adapter.
        setupAdapter();
        setupRecyclerView();
        updateData();

        // Created after the first updateData, which does not need them, but before any tap can
        // trigger an upload or a submission.
        mOSSUtils   = new OSSUtils();
        mDriverApproveApi       = ApiService.getInstance().createApiService(DriverApproveApi.class);
    }



    @Override
    protected boolean preSetupToolbar() {
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the cells each time the screen returns to the foreground, so the list matches
        // the fields after other activities close.
        updateData();
    }

    @Override
    public void onItemClick(int position, View view) {
        // Compares the runtime class name exactly, so only items whose class is CellModel itself
        // react; any other item type is ignored.
        if (mAdapter.get(position).getClass().getSimpleName().equals("CellModel")) {
            CellModel model = (CellModel) mAdapter.get(position);
            // Each tag maps to its own editor: the three text fields open a dialog seeded with the
            // current value or an empty string, and the city cell starts the city picker.
            switch (model.tag) {
                case DRIVER_NAME:
                    // autoDismiss(false) keeps the dialog open after a button press so the
                    // handlers decide when to close it, and cancelable(false) blocks closing it
                    // from outside the buttons.
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.real_name))
                            .input(getString(R.string.real_name_hint), (realName == null ? "" : realName), false, new MaterialDialog.InputCallback() {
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
                                    // With empty text the dialog stays open and realName keeps its
                                    // old value; otherwise the text is stored, the cells are
                                    // rebuilt to show it, and the dialog closes.
                                    if (dialog.getInputEditText() != null && dialog.getInputEditText().getText().toString().equals("")) {
                                        // do nothing, DO NOT dismiss it
                                    } else {
                                        // dismiss the dialog and do something
                                        realName = dialog.getInputEditText().getText().toString();
                                        updateData();
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .autoDismiss(false)
                            .build()
                            .show();
                    break;
                case ID_NUMBER:
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.id_card_number))
                            .input(getString(R.string.id_card_number_hint), (idNumber == null ? "" : idNumber), false, new MaterialDialog.InputCallback() {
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
                                    // Same rule for the ID number: empty input keeps the dialog
                                    // open, and anything else replaces idNumber and refreshes the
                                    // list.
                                    if (dialog.getInputEditText() != null && dialog.getInputEditText().getText().toString().equals("")) {
                                        // do nothing, DO NOT dismiss it
                                    } else {
                                        // dismiss the dialog and do something
                                        idNumber = dialog.getInputEditText().getText().toString();
                                        updateData();
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .autoDismiss(false)
                            .build()
                            .show();
                    break;

                case CELL_PHONE:
                    // Unlike the other two dialogs, this one limits the keyboard to digits with
                    // TYPE_CLASS_NUMBER.
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.cell_phone_1))
                            .input(getString(R.string.cell_phone_hint), (cellPhone == null ? "" : cellPhone), false, new MaterialDialog.InputCallback() {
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
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    if (dialog.getInputEditText() != null && dialog.getInputEditText().getText().toString().equals("")) {
                                        // do nothing, DO NOT dismiss it
                                    } else {
                                        // dismiss the dialog and do something
                                        cellPhone = dialog.getInputEditText().getText().toString();
                                        updateData();
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .autoDismiss(false)
                            .build()
                            .show();

                    break;

                case CELL_CITY:
                    // The chosen city comes back through onActivityResult, not from this call.
                    CityPickActivity.startCityPickActivity(this);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * ButterKnife binds this method to both the license image and the submit button, and the
     * switch on the view id picks the action.
     */
    @OnClick({R.id.image_driver_license, R.id.btn_driver_information_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_driver_license:  // 拍摄驾驶证照片
                takePicture();
                break;
            case R.id.btn_driver_information_submit:
                doAuthenticate();
                break;
            default:
                break;
        }
    }

    private void takePicture() {
        MediaOptions.Builder builderSingle = new MediaOptions.Builder();
        // Cropping is turned off, which matches addImages: it builds a preview only for items that
        // have no cropped URI.
        MediaOptions options = builderSingle.setIsCropped(false).canSelectMultiPhoto(true).setImageSize(1).build();
        MediaPickerActivity.open(DesignatedDriversApproveActivity.this, REQUEST_PHOTOGRAPH_DRIVER, options, false);
    }


    /**
     * Checks run in order: a blank-form tip first, then a missing-photo tip, and only then the
     * request.
     */
    private void doAuthenticate(){
        if (TextUtils.isEmpty(realName)||TextUtils.isEmpty(idNumber)||TextUtils.isEmpty(cellPhone)){
            SimpleHUD.showInfoMessage(this,getString(R.string.blank_tips));
        }else if (TextUtils.isEmpty(imageKey)){
            SimpleHUD.showInfoMessage(this,getString(R.string.blank_pic_tips));
        }else {
            // The request shows a loading HUD on subscribe and sends the fields with imageKey and
            // the city. It updates the stored account on an io thread, then switches back to the
            // main thread for the UI.
            Subscription subscription = mDriverApproveApi.doDesignatedDrivers(realName,cellPhone,idNumber,imageKey,cellCity)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(()->SimpleHUD.showLoadingMessage(DesignatedDriversApproveActivity.this,"",false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(chauffeur -> {
                        // The returned chauffeur replaces the one on the current account, and
                        // store() saves the account so later reads see the new value.
                        User currentUser = (User) AccountManager.getCurrentAccount();
                        currentUser.chauffeur = chauffeur;
                        AccountManager.setCurrentAccount(currentUser);
                        AccountManager.store();
                        return currentUser;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        SimpleHUD.dismiss();
                        SimpleHUD.showInfoMessage(this,getString(R.string.upload_success));
                        // The form finishes before the check screen opens with the updated user,
                        // so going back from that screen does not return here.
                        finish();
                        DesignatedDriverCheckActivity.startDesignatedDriver(DesignatedDriversApproveActivity.this,user);
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            // Every failure shows the server message; a 401 also opens the login
                            // screen, and SINGLE_TOP reuses a login activity already at the top.
                            SimpleHUD.showErrorMessage(DesignatedDriversApproveActivity.this, message.message);
                            if (message.statusCode == 401) {
                                Toast.makeText(DesignatedDriversApproveActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(DesignatedDriversApproveActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    });
            // Registered with the base activity's subscription list rather than held in a field
            // here.
            addToSubscriptionList(subscription);
        }




    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, leaving the fields and the preview
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTOGRAPH_DRIVER:
                    mMediaSelectedList.clear();
                    mMediaSelectedList.addAll(MediaPickerActivity.getMediaItemSelected(data));
                    if (mMediaSelectedList != null) {
                        // Each item gets its own loading HUD, preview and upload. Every success
                        // overwrites imageKey, so with several items imageKey holds whichever
                        // upload finished last, while the preview shows the last item looped over.
                        for (MediaItem mediaSelected : mMediaSelectedList) {
                            SimpleHUD.showLoadingMessage(this,"",false);
                            addImages(mediaSelected);
                            uploadPictureOss(mediaSelected,mediaSelected.getPathOrigin(this));
                        }
                    }
                    break;
                case CityPickActivity.REQUEST_CODE_PICK_CITY:
                    // The city arrives as the "city_pick" string extra and replaces cellCity
                    // before the list is rebuilt.
                    cellCity    = data.getStringExtra("city_pick");
                    updateData();
                    break;
                default:
                    break;
            }
        }
    }

    private void uploadPictureOss(MediaItem mediaItem, String uri) {
        OSS oss = mOSSUtils.oss;
        // The upload reads the file at the original path and stores it in the named bucket under a
        // key built from that same path.
        PutObjectRequest request = new PutObjectRequest("djtbuket", buildObjectKey(mediaItem), uri);
        // The OSS client calls back asynchronously; on success the HUD is dismissed and the
        // request's object key is recorded for submission.
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest object, PutObjectResult putObjectResult) {
                SimpleHUD.dismiss();
                imageKey = object.getObjectKey();
                Log.d("imageKey++++++++",imageKey);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                // The earlier photo's key is dropped, and the loading HUD gives way to an error
                // message on the main thread. Only a client-side exception is printed here.
                imageKey = null;
                runOnUiThread(() -> SimpleHUD.showErrorMessage(DesignatedDriversApproveActivity.this, "上传失败"));
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    private String buildObjectKey(MediaItem mediaItem){
        String uri = mediaItem.getPathOrigin(this);
        // The key is Md5Util.encode of the account id and the original path, so the same account
        // picking the same file path again yields the same key.
        String key = Md5Util.encode(AccountManager.getCurrentAccount().key() + uri);
        return key;
    }

    /**
     * 显示选中的驾驶证照片
     *
     * @param mediaItem 图片资源
     */
    private void addImages(MediaItem mediaItem) {
        if (mediaItem.getUriCropped() == null) {
            String uri = mediaItem.getPathOrigin(this);
            // Loads a downscaled bitmap from the original path through CompressUtils and stretches
            // it to the image bounds with FIT_XY. The prompt text is then hidden with INVISIBLE,
            // which keeps its layout space.
            Bitmap bitmap = CompressUtils.getSmallBitmap(uri);
            mImageDriverLicense.setImageBitmap(bitmap);
            mImageDriverLicense.setScaleType(ImageView.ScaleType.FIT_XY);
            mUpCarDriver.setVisibility(View.INVISIBLE);
        }
    }



    private void setupAdapter() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        // The activity registers itself as the click listener, which is how cell taps reach
        // onItemClick.
        mAdapter.setOnClickListener(this);
    }

    /**
     * Rebuilds the whole list from the fields instead of updating single cells; it runs after
     * every accepted edit and on each resume.
     */
    public void updateData(){
        mAdapter.clear();
        mAdapter.appendAll(buildAccountData());
        mAdapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        // Tells the RecyclerView that changes to its contents never alter its own size, so
        // rebuilding the cells does not trigger a relayout of the list itself.
        mDriverInformationRecycler.setHasFixedSize(true);
        mDriverInformationRecycler.setLayoutManager(new LinearLayoutManager(this));
        mDriverInformationRecycler.setAdapter(mAdapter);
    }

    private ArrayList<CellModel> buildAccountData() {
        ArrayList<CellModel> cellModels = new ArrayList<>();
        // A shadow cell leads the list at position 0; onItemClick selects editors by tag, not by
        // position, so this offset does not affect it.
        cellModels.add(CellModel.shadowCell()
                .build());
        cellModels.add(CellModel.settingCell(getString(R.string.real_name))
                .tag(DRIVER_NAME)
                .value(realName==null?getString(R.string.fill_in_blank_tips):realName)
                .needDivider(true)
                .build());
        cellModels.add(CellModel.settingCell(getString(R.string.id_card_number))
                .tag(ID_NUMBER)
                .value(idNumber==null?getString(R.string.fill_in_blank_tips):idNumber)
                .needDivider(true)
                .build());

        cellModels.add(CellModel.settingCell(getString(R.string.cell_phone_1))
                .tag(CELL_PHONE)
                .value(cellPhone==null?getString(R.string.fill_in_blank_tips):cellPhone)
                .needDivider(true)
                .build()
        );
        // The city cell shows a literal placeholder and a right arrow, and it has no divider
        // because it is the last cell.
        cellModels.add(CellModel.settingCell("所在城市")
                .tag(CELL_CITY)
                .value(cellCity==null?"请选择":cellCity)
                .showArrowRight(true)
                .build()
        );
        return cellModels;
    }

    /**
     * Starts the form with no extras, so every field begins as null.
     */
    public static void startDesignatedDrivers(Activity activity){
        Intent intent = new Intent(activity,DesignatedDriversApproveActivity.class);
        activity.startActivity(intent);
    }
}
