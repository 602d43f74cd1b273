/*
 * Collects a shop's company verification data: an enterprise name, a legal person's name and a
 * contact phone entered through dialogs on list rows, plus a business licence photo. The three
 * text values live in fields that buildAccountData turns into rows, and every edit rebuilds the
 * list through updateData. A picked photo is previewed, then uploaded to OSS, and the resulting
 * object key is kept in imageKey. Submitting requires all four values: it sends them through
 * ShopApi, stores the returned shop on the current account, then closes this screen and opens the
 * check-status screen.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.ShopApi;
import tech.talberex.apps.android.djplatform.oss.OSSUtils;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ShopCheckStatusActivity;
import tech.talberex.apps.android.djplatform.utils.CompressUtils;
import tech.talberex.apps.android.djplatform.utils.Md5Util;

import work.wanghao.simplehud.SimpleHUD;

public class CompanyInformationActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    /**
     * Row tags; buildAccountData sets them on the three editable cells and onItemClick switches on
     * them to choose which dialog to open.
     */
    public static final int ENTERPRISE_NAME = 700;
    public static final int CORPORATE_NAME = 701;
    public static final int CONTACT_INFORMATION = 702;
    /**
     * Request code passed to MediaPickerActivity.open and matched again in onActivityResult.
     */
    public static final int REQUEST_PHOTOGRAPH = 704;
    @BindView(R.id.enterprise_information_recycler)
    RecyclerView mEnterpriseInformationRecycler;
    @BindView(R.id.btn_enterprise_information_submit)
    SupportButton mBtnEnterpriseInformationSubmit;
    @BindView(R.id.image_enterprise_license)
    ImageView mImageEnterpriseLicense;

    private EasyRecyclerAdapter mAdapter;

    private OSSUtils mOSSUtils;
    private ArrayList<MediaItem> mMediaSelectedList = new ArrayList<>();
    private ShopApi mShopApi;

    /**
     * Null means not entered yet: the row shows a placeholder and doAuthenticate refuses to
     * submit.
     */
    private String enterpriseName = null;
    private String corporateName = null;
    private String contactInformation = null;
    /**
     * Set only by a successful OSS upload; while null, submission stops with the blank-picture
     * tip.
     */
    private String imageKey = null;
    @BindView(R.id.text_tips_company)
    TextView mTextTipsCompany;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_information_proof);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.company_information));
        }
        // Binding must come first, since setupRecyclerView uses the bound recycler view and
        // updateData needs the adapter that setupAdapter creates.
        ButterKnife.bind(this);
        setupAdapter();
        setupRecyclerView();
        updateData();
        // The OSS helper and API service are first used on later clicks and picker results, so
        // creating them after the list is built still works.
        mOSSUtils = new OSSUtils();
        mShopApi = ApiService.getInstance().createApiService(ShopApi.class);
    }


    @Override
    protected boolean preSetupToolbar() {
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the rows from the current field values whenever the screen returns to the
        // foreground.
        updateData();
    }

    @Override
    public void onItemClick(int position, View view) {
        // Compares the runtime class's simple name, so only items whose class is exactly CellModel
        // reach the switch; a tag matching none of the cases does nothing.
        if (mAdapter.get(position).getClass().getSimpleName().equals("CellModel")) {
            CellModel model = (CellModel) mAdapter.get(position);
            switch (model.tag) {
                case ENTERPRISE_NAME:
                    // The dialog is pre-filled with the current value; the input callback is empty
                    // because the text is read in onPositive instead.
                    new MaterialDialog.Builder(this)
                            .title("企业名称")
                            .input("请输入企业名称", enterpriseName == null ? "" : enterpriseName, false, (dialog, input) -> {

                            })
                            .negativeText("取消")
                            .negativeColorRes(R.color.color_black)
                            .positiveColor(getResources().getColor(R.color.color_black))
                            .cancelable(false)
                            .onNegative((dialog, which) -> dialog.dismiss())
                            .onPositive((dialog, which) -> {
                                // With autoDismiss(false), pressing OK on empty text keeps the
                                // dialog open and leaves the field unchanged, so an empty string
                                // never gets stored.
                                if (dialog.getInputEditText() == null || !dialog.getInputEditText().getText().toString().equals("")) {
                                    enterpriseName = dialog.getInputEditText().getText().toString();
                                    // Re-renders the list so the row shows the newly entered value
                                    // in place of the placeholder.
                                    updateData();
                                    dialog.dismiss();
                                }
                            })
                            .autoDismiss(false)
                            .build()
                            .show();
                    break;
                case CORPORATE_NAME:
                    new MaterialDialog.Builder(this)
                            .title("法人姓名")
                            .input("请输入法人姓名", corporateName == null ? "" : corporateName, false, (dialog, input) -> {

                            })
                            .negativeText("取消")
                            .negativeColorRes(R.color.color_black)
                            .positiveColor(getResources().getColor(R.color.color_black))
                            .cancelable(false)
                            .onNegative((dialog, which) -> dialog.dismiss())
                            .onPositive((dialog, which) -> {
                                if (dialog.getInputEditText() == null || !dialog.getInputEditText().getText().toString().equals("")) {
                                    corporateName = dialog.getInputEditText().getText().toString();
                                    updateData();
                                    dialog.dismiss();
                                }
                            })
                            .autoDismiss(false)
                            .build()
                            .show();
                    break;
                case CONTACT_INFORMATION:
                    // Same flow as the other two dialogs, but with a numeric keyboard; the value
                    // is still stored as a plain string.
                    new MaterialDialog.Builder(this)
                            .title("联系电话")
                            .input("请输入联系电话", contactInformation == null ? "" : contactInformation, false, (dialog, input) -> {

                            })
                            .inputType(InputType.TYPE_CLASS_NUMBER)
                            .negativeText("取消")
                            .negativeColorRes(R.color.color_black)
                            .positiveColor(getResources().getColor(R.color.color_black))
                            .cancelable(false)
                            .onNegative((dialog, which) -> dialog.dismiss())
                            .onPositive((dialog, which) -> {
                                if (dialog.getInputEditText() == null || !dialog.getInputEditText().getText().toString().equals("")) {
                                    contactInformation = dialog.getInputEditText().getText().toString();
                                    updateData();
                                    dialog.dismiss();
                                }
                            })
                            .autoDismiss(false)
                            .build()
                            .show();
                    break;
            }
        }
    }

    @OnClick({R.id.image_enterprise_license, R.id.btn_enterprise_information_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_enterprise_license:
                takePicture();
                break;
            case R.id.btn_enterprise_information_submit:
                doAuthenticate();
                break;
        }
    }

    //调用拍照
    private void takePicture() {
        MediaOptions.Builder builder = new MediaOptions.Builder();
        // Cropping is turned off and multiple selection is allowed, so onActivityResult may
        // receive several items.
        MediaOptions options = builder.setIsCropped(false).canSelectMultiPhoto(true).setImageSize(1).build();
        MediaPickerActivity.open(this, REQUEST_PHOTOGRAPH, options, false);
    }

    //个人/企业认证
    private void doAuthenticate() {
        // All three text fields must be set; because the dialogs reject empty input, a non-null
        // value here is never empty.
        if (enterpriseName != null && corporateName != null && contactInformation != null) {
            if (imageKey == null) {
                SimpleHUD.showInfoMessage(this, getString(R.string.blank_pic_tips));
            } else {
                // The request runs on the io scheduler and the account update in map also runs off
                // the main thread. Only the final callbacks switch back to the main thread for the
                // HUD and navigation.
                Subscription subscription = mShopApi.doProofShop(corporateName, enterpriseName, contactInformation, imageKey)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(CompanyInformationActivity.this, "", false))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .map(shop -> {
                            // Attaches the returned shop to the current user and persists it, so
                            // later screens read the updated account.
                            User user = (User) AccountManager.getCurrentAccount();
                            user.shop = shop;
                            AccountManager.setCurrentAccount(user);
                            AccountManager.store();
                            return user;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user -> {
                            SimpleHUD.dismiss();
                            SimpleHUD.showInfoMessage(CompanyInformationActivity.this, getString(R.string.upload_success));
                            // The activity finishes first, and the status screen is then started
                            // from it with the updated user.
                            finish();
                            ShopCheckStatusActivity.startShopCheckStatus(CompanyInformationActivity.this, user);
                        }, new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                // Shows the server-side message carried by the error's Message
                                // object.
                                SimpleHUD.showErrorMessage(CompanyInformationActivity.this, message.message);
                            }
                        });
                // Registers the subscription with the base activity's subscription list.
                addToSubscriptionList(subscription);
            }
        } else {
            // Shown when any of the three text fields is still unset.
            SimpleHUD.showInfoMessage(this, getString(R.string.blank_tips));
        }
    }

    //处理返回的照片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so any previous preview and key stay as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTOGRAPH:
                    // Clearing first means only the latest selection is processed.
                    mMediaSelectedList.clear();
                    mMediaSelectedList.addAll(MediaPickerActivity.getMediaItemSelected(data));
                    if (mMediaSelectedList != null) {
                        // Each item is previewed and uploaded in turn, and every successful upload
                        // overwrites imageKey. With two photos, the key that gets submitted is the
                        // one from whichever upload finishes last.
                        for (MediaItem mediaItem : mMediaSelectedList) {
                            addImages(mediaItem);
                            SimpleHUD.showLoadingMessage(CompanyInformationActivity.this, "", false);
                            uploadPictureOss(mediaItem, mediaItem.getPathOrigin(this));
                        }
                    }
                    break;
            }
        }
    }

    // 上传单张图片到OSS
    private void uploadPictureOss(MediaItem mediaItem, String path) {
        OSS oss = mOSSUtils.oss;
        // The object key comes from buildObjectKey, so uploading the same file path again writes
        // to the same object.
        PutObjectRequest putObjectRequest = new PutObjectRequest("djtbuket", buildObjectKey(mediaItem), path);
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                // Dismisses the loading HUD that onActivityResult showed before starting this
                // upload.
                SimpleHUD.dismiss();
                imageKey = putObjectRequest.getObjectKey();
                Log.d("imageKey++++++++", imageKey);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                // The earlier photo's key is dropped, and the loading HUD gives way to an error
                // message on the main thread.
                imageKey = null;
                runOnUiThread(() -> SimpleHUD.showErrorMessage(CompanyInformationActivity.this, "上传失败"));
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    // 生成OSS对象键
    private String buildObjectKey(MediaItem mediaItem) {
        // Hashes the account id and the original file path, not the file content, so the key
        // depends only on who picked the image and where it is stored.
        return Md5Util.encode(AccountManager.getCurrentAccount().key() + mediaItem.getPathOrigin(this));
    }

    //添加照片
    private void addImages(MediaItem mediaItem) {
        String path;
        Bitmap bitmap;
        //原图添加
        if (mediaItem.getUriCropped() == null) {
            path = mediaItem.getPathOrigin(this);

            // 对图片进行缩放
            bitmap = CompressUtils.getSmallBitmap(path);
            mImageEnterpriseLicense.setImageBitmap(bitmap);
            // FIT_XY stretches the preview to fill the view without keeping its aspect ratio.
            mImageEnterpriseLicense.setScaleType(ImageView.ScaleType.FIT_XY);
            mTextTipsCompany.setText(getString(R.string.business_license_photo));
        }
    }

    private void setupAdapter() {
        mAdapter = new EasyRecyclerAdapter(this);
        // The factory builds a view holder for each cell model, and registering this activity as
        // listener routes row taps to onItemClick.
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.setOnClickListener(this);
    }

    public void updateData() {
        // Rebuilds the whole list each time (clear, append, notify) instead of updating single
        // rows.
        mAdapter.clear();
        mAdapter.appendAll(buildAccountData());
        mAdapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        mEnterpriseInformationRecycler.setHasFixedSize(true);
        mEnterpriseInformationRecycler.setLayoutManager(new LinearLayoutManager(this));
        mEnterpriseInformationRecycler.setAdapter(mAdapter);
    }

    private ArrayList<CellModel> buildAccountData() {
        ArrayList<CellModel> cellModels = new ArrayList<>();
        // Row order is a shadow cell and then the three editable rows; taps are dispatched by tag,
        // not by position.
        cellModels.add(CellModel.shadowCell().build());
        cellModels.add(CellModel.settingCell(getString(R.string.company_name)).tag(ENTERPRISE_NAME).value(enterpriseName == null ? "请填写" : enterpriseName).needDivider(true).build());
        cellModels.add(CellModel.settingCell(getString(R.string.corporate_name)).tag(CORPORATE_NAME).value(corporateName == null ? "请填写" : corporateName).needDivider(true).build());
        cellModels.add(CellModel.settingCell(getString(R.string.contact_information)).tag(CONTACT_INFORMATION).value(contactInformation == null ? "请填写" : contactInformation).needDivider(true).build());
        return cellModels;
    }

    /**
     * Starts the screen without extras, so every field begins null and the user fills in all of
     * them.
     */
    public static void startCompanyInformation(Activity activity) {
        Intent intent = new Intent(activity, CompanyInformationActivity.class);
        activity.startActivity(intent);
    }

}
