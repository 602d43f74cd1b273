/*
 * Lets a signed-in user tick insurance options, photograph a vehicle licence, pick an insurer and
 * submit a purchase request. Creation builds the API client and OSS helper, loads grouped
 * insurance types into a RecyclerView as header rows (view type 1) each followed by option rows
 * (view type 0), and listens on RxBus for InsuranceSort toggles. A picked photo is previewed and
 * uploaded to OSS, and the returned object key is kept in imageKey; choosing an insurer from a
 * dialog fills mInsuranceCompany and mBuyInsuranceID. The submit button collects the ticked option
 * labels and posts them with the insurer id, image key and plate number. Any 401 reply opens
 * LoginActivity.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.InsuranceSort;
import tech.talberex.apps.android.djplatform.model.Insurer;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.InsuranceApi;
import tech.talberex.apps.android.djplatform.oss.OSSUtils;
import tech.talberex.apps.android.djplatform.ui.adapter.InsuranceAdapter;
import tech.talberex.apps.android.djplatform.ui.viewholder.CellViewHolder;
import tech.talberex.apps.android.djplatform.ui.viewholder.CheckTextViewHolder;
import tech.talberex.apps.android.djplatform.ui.viewholder.data.InsuranceItems;
import tech.talberex.apps.android.djplatform.utils.CompressUtils;
import tech.talberex.apps.android.djplatform.utils.Md5Util;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

public class BuyInsuranceActivity extends BaseActivity {

    /**
     * Request code passed to MediaPickerActivity.open and matched in onActivityResult, so it has
     * to stay distinct from any other request code this activity handles.
     */
    public static final int REQUEST_PHOTOGRAPH_INSURANCE = 7776;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.insurance_recycler_view)
    RecyclerView mInsuranceRecyclerView;
    @BindView(R.id.insurance_car_num)
    TextView mInsuranceCarNum;
    @BindView(R.id.get_insurance_car_num)
    EditText mGetInsuranceCarNum;
    @BindView(R.id.insurance_driving_pic)
    AppCompatImageView mInsuranceDrivingPic;
    @BindView(R.id.get_insurance_company_name)
    TextView mGetInsuranceCompany;
    @BindView(R.id.but_washing_pay)
    SupportButton mButWashingPay;
    @BindView(R.id.insurance_container)
    LinearLayout mInsuranceContainer;
    private static final String TAG = BuyInsuranceActivity.class.getSimpleName();
    private InsuranceAdapter mInsuranceAdapter;
    private ArrayList<InsuranceItems> mInsuranceItems;
    private ArrayList<InsuranceSort> mInsuranceSortItems;
    /**
     * Reused for every picker result; it is cleared before the new selection is added, so it only
     * ever holds the latest pick.
     */
    private ArrayList<MediaItem> mMediaSelectedList = new ArrayList<>();
    /**
     * OSS object key of the last licence photo whose upload succeeded; it stays null until then,
     * and getInfo treats null or empty as no photo.
     */
    private String imageKey = null;
    private OSSUtils mOSSUtils;
    private String carNum = null;
    private InsuranceApi mInsuranceApi;
    /**
     * Display name of the chosen insurer; getInfo only checks that it is non-empty.
     */
    private String mInsuranceCompany = null;
    /**
     * Labels of the ticked option rows, written from index 0 by getInfo; slots from aflag onward
     * stay null.
     */
    private String[] upInsuranceCompany = new String[100];
    /**
     * Number of labels written into upInsuranceCompany, which is also the index of the next free
     * slot.
     */
    private int aflag = 0;
    private CellViewHolder holder;
    /**
     * Id of the insurer picked in the dialog; it stays 0 until a choice is made.
     */
    private int mBuyInsuranceID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_buy_insurance);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(R.string.buy_insurance);
        }
        ButterKnife.bind(this);
        // initView has to run before getInsurance and receiveInsuranceSortEvent, because they use
        // mInsuranceApi, mInsuranceItems and mInsuranceSortItems, which it creates.
        // ButterKnife.bind comes first so the bound views exist when the list response arrives.
        initView();
        getInsurance();
        receiveInsuranceSortEvent();
    }

    private void receiveInsuranceSortEvent() {
        // Works as a toggle: an event equal (by InsuranceSort.equals) to a stored one removes it,
        // and any other is added. Sending the same sort twice therefore leaves the list as it was.
        RxBus.getDefault().doOnMainThread(InsuranceSort.class, event -> {
            if (event instanceof InsuranceSort) {
                InsuranceSort sort = (InsuranceSort) event;
                if (mInsuranceSortItems.contains(sort)) {
                    mInsuranceSortItems.remove(sort);
                } else {
                    mInsuranceSortItems.add(sort);
                }
            }
        });
    }

    private void getInsurance() {
        // The loading HUD opened in initView is shown again on subscribe; both the success and
        // error branches dismiss it.
        Subscription s = mInsuranceApi.getInsurance()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(BuyInsuranceActivity.this, "", false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(insurances -> {
                            SimpleHUD.dismiss();
                            mInsuranceItems.clear();
                            mInsuranceItems = new ArrayList<>();
                            // Flattens the grouped response into one list. Each group adds a
                            // header row (view type 1, text = group name), then one row per option
                            // (view type 0, holding the option object). Example: group A with
                            // options a1 and a2 plus group B with b1 gives [A, a1, a2, B, b1],
                            // five rows.
                            for (int i = 0; i < insurances.size(); i++) {
                                InsuranceItems insuranceItems = new InsuranceItems.Builder()
                                        .divider(true)
                                        .text(insurances.get(i).name)
                                        .itemViewType(InsuranceItems.VIEW_TYPE_TEXT)
                                        .build();
                                mInsuranceItems.add(insuranceItems);
                                for (int j = 0; j < insurances.get(i).insurances.size(); j++) {
                                    InsuranceItems insuranceItemSub = new InsuranceItems.Builder()
                                            .divider(true)
                                            .object(insurances.get(i).insurances.get(j))
                                            .itemViewType(InsuranceItems.VIEW_TYPE_CHECK)
                                            .build();
                                    mInsuranceItems.add(insuranceItemSub);
                                }
                            }
                            // Every successful load builds a new adapter and layout manager,
                            // replacing whatever the RecyclerView showed before.
                            mInsuranceAdapter = new InsuranceAdapter(BuyInsuranceActivity.this, mInsuranceItems);
                            mInsuranceRecyclerView.setLayoutManager(new LinearLayoutManager(BuyInsuranceActivity.this, LinearLayout.VERTICAL, false));
                            mInsuranceRecyclerView.setAdapter(mInsuranceAdapter);
                            mInsuranceAdapter.notifyDataSetChanged();
                        }, new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                SimpleHUD.dismiss();
                                SimpleHUD.showErrorMessage(BuyInsuranceActivity.this, message.message);
                                // A 401 status is taken as an expired session. LoginActivity is
                                // started with FLAG_ACTIVITY_SINGLE_TOP, and this activity is not
                                // finished.
                                if (message.statusCode == 401) {
                                    Toast.makeText(BuyInsuranceActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(BuyInsuranceActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }
                            }
                        }
                );
        addToSubscriptionList(s);
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    /**
     * Static entry point; no extras are passed, so the screen needs nothing from the caller beyond
     * an Activity.
     */
    public static void startBuyInsurance(Activity activity) {
        Intent intent = new Intent(activity, BuyInsuranceActivity.class);
        activity.startActivity(intent);
    }

    @OnClick({R.id.insurance_driving_pic, R.id.choose_insurance_company, R.id.but_washing_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.insurance_driving_pic:
                takePicture();
                break;
            case R.id.choose_insurance_company:
                getInsurer();
                break;
            case R.id.but_washing_pay:
                // getInfo has to run before the submit call, because it refreshes carNum and
                // rebuilds upInsuranceCompany, both of which are read as arguments; nothing is sent
                // while it reports a missing item.
                if (getInfo()) {
                    doSubmitInsurance(mBuyInsuranceID, upInsuranceCompany, imageKey, carNum);
                }
                break;
            default:
                break;
        }
    }

    public boolean getInfo() {
        carNum = mGetInsuranceCarNum.getText().toString();
        // Checks run in a fixed order (photo key, plate number, insurer), and only the first
        // missing item is reported; it then answers false.
        if (TextUtils.isEmpty(imageKey)) {
            SimpleHUD.showInfoMessage(this, "行驶证不能为空，或重试上传行驶证");
            return false;
        } else if (TextUtils.isEmpty(carNum)) {
            SimpleHUD.showInfoMessage(this, "请填写购买保险的车牌号");
            return false;
        } else if (TextUtils.isEmpty(mInsuranceCompany)) {
            SimpleHUD.showInfoMessage(this, "请选择购买保险的保险公司");
            return false;
        } else if (mInsuranceAdapter != null && mInsuranceAdapter.getItemCount() > 0) {
            // start a fresh selection on every submit
            aflag = 0;
            upInsuranceCompany = new String[100];
            // Walks the RecyclerView's child views by index and reads each row's holder; only
            // option rows (view type 0) carry a checkbox. Example: rows [header, a1 ticked, a2, a3
            // ticked] give upInsuranceCompany = {label of a1, label of a3, null, ...} and aflag =
            // 2. The value sent is the row's displayed label.
            for (int i = 0; i < mInsuranceAdapter.getItemCount(); i++) {
                holder = (CellViewHolder)
                        mInsuranceRecyclerView.getChildViewHolder(mInsuranceRecyclerView.getChildAt(i));
                if (holder.getSettingItem().mItemViewType == InsuranceItems.VIEW_TYPE_CHECK) {
                    CheckTextViewHolder checkTextViewHolder = (CheckTextViewHolder) holder;
                    if (checkTextViewHolder.mItemCheck.isChecked()) {
                        upInsuranceCompany[aflag] = checkTextViewHolder.mItemText.getText().toString();
                        aflag++;
                    }
                }
            }
        }
        return true;
    }

    public void doSubmitInsurance(int id, String[] upInsuranceSort, String imageKey, String carNum) {
        Log.i(TAG, "+++保险提交内容id===" + id + "+++险种===" + upInsuranceSort
                + "+++imagekey===" + imageKey + "+++车牌号===" + carNum);
        // Sends the insurer id, the ticked labels, the OSS image key and the plate number in one
        // request, with a loading HUD shown on subscribe.
        Subscription subscription = mInsuranceApi.doInsuranceUP(id, upInsuranceSort, imageKey, carNum)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(BuyInsuranceActivity.this, "正在提交", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(message -> {
                    User user = (User) AccountManager.getCurrentAccount();
                    AccountManager.setCurrentAccount(user);
                    AccountManager.store();
                    return user;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    SimpleHUD.dismiss();
                    SimpleHUD.showInfoMessage(BuyInsuranceActivity.this, getString(R.string.upload_success));
                    // A successful submit closes the screen and returns to whatever started it.
                    finish();
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(BuyInsuranceActivity.this, message.message);
                        if (message.statusCode == 401) {
                            Toast.makeText(BuyInsuranceActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(BuyInsuranceActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker leaves the previous preview
        // and imageKey as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTOGRAPH_INSURANCE:
                    mMediaSelectedList.clear();
                    mMediaSelectedList.addAll(MediaPickerActivity.getMediaItemSelected(data));
                    if (mMediaSelectedList != null) {
                        // Each selected item gets its own loading HUD, preview and upload. With
                        // several items, the preview ends on the last one in the list, and
                        // imageKey holds the key from whichever upload succeeds last.
                        for (MediaItem mediaItem : mMediaSelectedList) {
                            SimpleHUD.showLoadingMessage(BuyInsuranceActivity.this, "", false);
                            addImages(mediaItem);
                            uploadPictureOss(mediaItem, mediaItem.getPathOrigin(this));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private String buildObjectKey(MediaItem mediaItem) {
        // The key is derived from the account id and the original file path, not from the file
        // contents.
        return Md5Util.encode(AccountManager.getCurrentAccount().key() + mediaItem.getPathOrigin(this));
    }

    public void getInsurer() {
        // The HUD is opened before the request and dismissed on success, just before the dialog
        // appears.
        SimpleHUD.showLoadingMessage(this, "", false);
        Subscription s = mInsuranceApi.getInsurer()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(insurers -> {
                            SimpleHUD.dismiss();
                            showInsurer(insurers);
                        }, new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                // Any error closes the HUD and shows its message; a 401 also
                                // sends the user to LoginActivity.
                                SimpleHUD.dismiss();
                                SimpleHUD.showErrorMessage(BuyInsuranceActivity.this, message.message);
                                if (message.statusCode == 401) {
                                    Toast.makeText(BuyInsuranceActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(BuyInsuranceActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }
                            }
                        }
                );
        addToSubscriptionList(s);
    }

    public void showInsurer(ArrayList<Insurer> insurers) {
        // Names are added in the same order as insurers, so the dialog's selected index maps
        // straight back to insurers.get(which).
        ArrayList<String> insuranceCompany = new ArrayList<>();
        if (insurers.size() > 0) {
            for (int i = 0; i < insurers.size(); i++) {
                insuranceCompany.add(insurers.get(i).name);
            }
            new MaterialDialog.Builder(this)
                    .title(R.string.buy_insurance)
                    .items(insuranceCompany)
                    .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            mGetInsuranceCompany.setText(text);
                            mInsuranceCompany = String.valueOf(text);
                            mBuyInsuranceID = insurers.get(which).id;
                            insuranceCompany.clear();
                            // Returning true accepts the selection in MaterialDialog's
                            // single-choice callback.
                            return true;
                        }
                    })
                    .positiveText(getString(R.string.sure))
                    .show();
        } else {
            Toast.makeText(BuyInsuranceActivity.this, "无商家可供选择", Toast.LENGTH_SHORT).show();
        }

    }

    private void uploadPictureOss(MediaItem mediaItem, String location) {
        OSS oss = mOSSUtils.oss;
        // Uploads the file at location to a fixed bucket under the key from buildObjectKey. The
        // request goes through the OSS client held by OSSUtils.
        PutObjectRequest putObjectRequest = new PutObjectRequest("djtbuket", buildObjectKey(mediaItem), location);
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest o, PutObjectResult putObjectResult) {
                SimpleHUD.dismiss();
                // The key is taken from the completed request, so it is the same value
                // buildObjectKey produced for this item. Once set, getInfo's photo check passes.
                imageKey = o.getObjectKey();
                Log.d(TAG, "===上传行驶证imageKey++++++++" + imageKey);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常: the earlier photo's key is dropped, and the loading HUD gives way to an
                // error message on the main thread.
                imageKey = null;
                runOnUiThread(() -> SimpleHUD.showErrorMessage(BuyInsuranceActivity.this, "上传失败"));
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    private void addImages(MediaItem mediaItem) {
        // Only items without a cropped URI get a preview. The bitmap is decoded through
        // CompressUtils.getSmallBitmap from the original path, then stretched with FIT_XY to fill
        // the image view.
        if (mediaItem.getUriCropped() == null) {
            String location = mediaItem.getPathOrigin(BuyInsuranceActivity.this);
            Bitmap bitmap = CompressUtils.getSmallBitmap(location);
            mInsuranceDrivingPic.setImageBitmap(bitmap);
            mInsuranceDrivingPic.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    public void initView() {
        // Opens the loading HUD that getInsurance's success or error branch later dismisses; the
        // API client and list fields created here are needed by getInsurance and
        // receiveInsuranceSortEvent.
        SimpleHUD.showLoadingMessage(this, "", false);
        mInsuranceApi = ApiService.getInstance().createApiService(InsuranceApi.class);
        mOSSUtils = new OSSUtils();
        mInsuranceItems = new ArrayList<>();
        mInsuranceSortItems = new ArrayList<>();
    }


    private void takePicture() {
        MediaOptions.Builder builder = new MediaOptions.Builder();
        // The picker is set to skip cropping and allow several photos. Results come back to
        // onActivityResult under REQUEST_PHOTOGRAPH_INSURANCE.
        MediaOptions options = builder.setIsCropped(false)
                .canSelectMultiPhoto(true)
                .setImageSize(1)
                .build();
        MediaPickerActivity.open(BuyInsuranceActivity.this, REQUEST_PHOTOGRAPH_INSURANCE, options, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown and calls RxBus release with this activity.
        RxBus.getDefault().release(this);
    }
}
