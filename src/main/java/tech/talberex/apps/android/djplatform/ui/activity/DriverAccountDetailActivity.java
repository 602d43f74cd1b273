/*
 * Shows the signed-in driver's profile as a list of setting cells with an avatar header, and lets
 * the driver change nickname, sex and avatar. onCreate builds the list once from the account held
 * by AccountManager. Taps go through onItemClick to a dialog for each editable cell, or to the
 * media picker for the header. Every edit calls EditAccountAPI, stores the returned User as the
 * current account, then updates the matching cell found by its tag. An avatar change first puts
 * the picked image to OSS from onActivityResult, and only then sends the object key to the server.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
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

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.EditAccountAPI;
import tech.talberex.apps.android.djplatform.oss.OSSUtils;
import tech.talberex.apps.android.djplatform.ui.viewholder.data.DriverAccountHeadDetailViewHolder;
import tech.talberex.apps.android.djplatform.utils.Md5Util;

import work.wanghao.simplehud.SimpleHUD;

/**
 * Acts as its own item click listener, so adapter taps land in onItemClick; the User header is
 * kept at adapter index 1, which the avatar refresh relies on.
 */
public class DriverAccountDetailActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    @BindView(R.id.wallet_rv) RecyclerView mWalletRv;

    /**
     * Created in initData; its oss client performs the avatar put in uploadPictureOss.
     */
    private OSSUtils mOSSUtils;

    EasyRecyclerAdapter mAdapter;

    EditAccountAPI editAccountApi;

    /**
     * Loaded from AccountManager at start and replaced only after an avatar upload; nickname and
     * sex edits update AccountManager and the cells but leave this object as it was.
     */
    User mUser;

    /**
     * Object key of the most recent successful OSS put, which is the value sent to uploadAvatar.
     */
    String key;

    /**
     * Passed to MediaPickerActivity.open and matched in onActivityResult, where both codes are
     * handled the same way.
     */
    private static final int REQUEST_MEDIA = 75;
    private static final int REQUEST_PHOTOGRAPH = 76;

    /**
     * Stored in CellModel.tag and matched by getCellByTag and onItemClick; only the nickname and
     * sex tags have click handlers, so the vehicle cells are display only.
     */
    private static final int TAG_EDIT_NICK_NAME = 77;
    private static final int TAG_EDIT_SEX = 78;
    private static final int TAG_CAR_INFORMATION = 79;
    private static final int TAG_LONG_INFORMATION = 80;
    private static final int TAG_TRUCK_INFORMATION = 87;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_account_detail);
        if (getTitleTextView() != null) getTitleTextView().setText(getString(R.string.personal_information));
        // initView uses mWalletRv, so it runs after the layout has been set.
        initView();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    /**
     * Scans the adapter in order, skipping entries that are not CellModel such as the User header,
     * and returns the first cell with the tag, or null when none exists, e.g. a vehicle cell left
     * out by buildItems.
     */
    private CellModel getCellByTag(final int FLAG) {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.get(i) instanceof CellModel) {
                CellModel model = (CellModel) mAdapter.get(i);
                if (FLAG == model.tag) {
                    return model;
                }
            }
        }
        return null;
    }


    private void editNickName() {
        // Empty input is refused and inputRange limits it to 1 to 8 characters; the input callback
        // is empty because the request is made in onPositive.
        new MaterialDialog.Builder(this).input("输入昵称", null, false, (dialog, input) -> {
        }).inputRange(1, 8).positiveText("修改").onPositive((dialog, which) -> {
            // Falls back to an empty string when the dialog has no edit text.
            Subscription subscription = editAccountApi.editNickName(dialog.getInputEditText() != null ? dialog.getInputEditText().getText().toString() : "")
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .map(user -> {
                        // The server's User is stored as the current account before any cell is
                        // touched, so the stored account matches what the list will show.
                        AccountManager.setCurrentAccount(user);
                        AccountManager.store();
                        return user;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(user -> {
                        CellModel item = getCellByTag(TAG_EDIT_NICK_NAME);
                        item.value = user.nickName;
                        mAdapter.notifyItemChanged(mAdapter.getIndex(item));
                        return user;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        // Runs on the main thread: tells account listeners the data changed and
                        // redraws the whole list.
                        AccountManager.notifyDataChanged();
                        mAdapter.notifyDataSetChanged();
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            SimpleHUD.showErrorMessage(DriverAccountDetailActivity.this, message.message);
                            // A 401 also shows a toast and opens LoginActivity, as editSex does.
                            if (message.statusCode == 401) {
                                Toast.makeText(DriverAccountDetailActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(DriverAccountDetailActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    });
            addToSubscriptionList(subscription);
        }).build().show();
    }

    private void editSex() {
        new MaterialDialog.Builder(this).items(R.array.items_edit_sex).itemsCallback((dialog, itemView, which, text) -> {
            // The clicked index in items_edit_sex is sent as the sex value; display maps 0 to the
            // first label and any other value to the second, matching getSex.
            Subscription s = editAccountApi.editUserSex(which)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(DriverAccountDetailActivity.this, "正在请求数据...", false))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        if (user != null) {
                            AccountManager.setCurrentAccount(user);
                            AccountManager.store();
                            AccountManager.notifyDataChanged();
                            CellModel cellModel = getCellByTag(TAG_EDIT_SEX);
                            if (cellModel != null) {
                                cellModel.value = user.sex == User.MALE ? "男" : "女";
                                mAdapter.notifyItemChanged(mAdapter.getIndex(cellModel));
                            }
                        }
                        // Dismissed whether or not a user came back.
                        SimpleHUD.dismiss();
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            SimpleHUD.showErrorMessage(DriverAccountDetailActivity.this, message.message);
                            // A 401 also shows a toast and opens LoginActivity; other errors only
                            // show the HUD error message.
                            if (message.statusCode == 401) {
                                Toast.makeText(DriverAccountDetailActivity.this,message.message,Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(DriverAccountDetailActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    });
            addToSubscriptionList(s);
        }).build().show();
    }


    @Override
    public void onItemClick(int position, View view) {
        Object o = mAdapter.get(position);
        if (o instanceof CellModel) {
            CellModel cellModel = (CellModel) o;
            switch (cellModel.tag) {
                case TAG_EDIT_NICK_NAME:
                    editNickName();
                    break;
                case TAG_EDIT_SEX:
                    editSex();
                    break;
            }
        } else if (o instanceof User) {
            // The only User item is the header, so tapping it starts avatar selection.
            selectMedia();
        }
    }


    public void selectMedia() {
        new MaterialDialog.Builder(this).items(R.array.items_upload_avatar_way).itemsCallback((dialog, itemView, which, text) -> {
            MediaOptions.Builder builders = new MediaOptions.Builder();
            MediaOptions options = builders.setIsCropped(true).setFixAspectRatio(true).setImageSize(1).build();
            // Index 0 opens the picker with REQUEST_PHOTOGRAPH and the last argument true, index 1
            // with REQUEST_MEDIA and false; any other index does nothing.
            switch (which) {
                case 0:
                    MediaPickerActivity.open(this, REQUEST_PHOTOGRAPH, options, true);
                    break;
                case 1:
                    MediaPickerActivity.open(this, REQUEST_MEDIA, options, false);
                    break;
            }

        }).theme(Theme.LIGHT).build().show();
    }

    private void initView() {
        initData();
        initRecycleView();
    }

    /**
     * Must run before initRecycleView, because buildItems reads mUser.
     */
    private void initData() {
        mUser = (User) AccountManager.getCurrentAccount();
        mOSSUtils = new OSSUtils();
        editAccountApi = ApiService.getInstance().createApiService(EditAccountAPI.class);
    }

    private void initRecycleView() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.bind(User.class, DriverAccountHeadDetailViewHolder.class);
        mWalletRv.setAdapter(mAdapter);
        // Inserting the user at 1 after the cells puts the header between the two leading shadow
        // cells: shadow, shadow, nickname, sex, bottom becomes shadow, User, shadow, nickname,
        // sex, bottom.
        mAdapter.appendAll(buildItems());
        mAdapter.add(mUser, 1);
        mAdapter.setOnClickListener(this);
        mWalletRv.setHasFixedSize(true);
    }

    private ArrayList<CellModel> buildItems() {
        ArrayList<CellModel> items = new ArrayList<>();
        items.add(CellModel.shadowCell().build());
        items.add(CellModel.shadowCell().build());
        items.add(CellModel.settingCell("昵称").tag(TAG_EDIT_NICK_NAME).value(mUser.showNickName()).needDivider(true).build());
        items.add(CellModel.settingCell("性别").tag(TAG_EDIT_SEX).value(getSex()).needDivider(true).showArrowRight(true).build());
        // Each vehicle cell is added only when its helper gives a non-empty string; the helpers
        // return null unless that vehicle's status is 1.
        if (!TextUtils.isEmpty(getCarInformation())) {
            items.add(CellModel.settingCell("市内车辆信息").tag(TAG_CAR_INFORMATION).value(getCarInformation()).needDivider(true).bottom(true).build());
        }
        if (!TextUtils.isEmpty(getLongInformation())) {
            items.add(CellModel.settingCell("长途车辆信息").tag(TAG_LONG_INFORMATION).value(getLongInformation()).needDivider(true).bottom(true).build());
        }
        if (!TextUtils.isEmpty(getTruckInformation())) {
            items.add(CellModel.settingCell("货车车辆信息").tag(TAG_TRUCK_INFORMATION).value(getTruckInformation()).needDivider(true).bottom(true).build());
        }
        items.add(CellModel.shadowBottomCell().build()); //占位
        return items;
    }

    private String getCarInformation(){
        // For carType "A" and carID "B" this gives "A B".
        return (mUser.car != null && mUser.car.status == 1) ? mUser.car.carType + " " + mUser.car.carID : null;
    }

    private String getLongInformation(){
        return (mUser.journey != null && mUser.journey.status == 1) ? mUser.journey.carID : null;
    }

    private String getSex() {
        return mUser.sex == User.MALE ? "男" : "女";
    }

    /**
     * Reads size and type without null checks, so they are expected when status is 1. With height
     * 0, length 420, width 180 and capacity 1500 the text is the type name plus "4.2x1.8-1.5t"; a
     * height of 200 inserts "x2.0" before the dash.
     */
    private String getTruckInformation(){
        return (mUser.truck != null && mUser.truck.status == 1) ?
                mUser.truck.size.height == 0.0f?
                mUser.truck.size.type.name + mUser.truck.size.length/100f + "x" + mUser.truck.size.width/100f + "-" + mUser.truck.size.capacity/1000f + "t"
                :
                mUser.truck.size.type.name + mUser.truck.size.length/100f + "x" + mUser.truck.size.width/100f + "x" + mUser.truck.size.height/100f + "-" + mUser.truck.size.capacity/1000f + "t"
                : null;
    }


    /**
     * Static entry point that opens this screen, sharing transitionView as the avatar element
     * where the platform supports it.
     */
    public static void editUserHead(Activity activity, View transitionView) {
        //new Intent
        Intent intent = new Intent(activity, DriverAccountDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //execute the activity(5.0+ with transition animation,others without it)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The name "userAvatar" must match the shared element name on the destination view;
            // below Lollipop the activity starts with no transition.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, transitionView, "userAvatar");
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    private void uploadPictureOss(MediaItem mediaItem, String path) {
        OSS oss = mOSSUtils.oss;
        // The HUD stays up across the async put and is dismissed on OSS failure or after the
        // avatar call succeeds; on an API error the error message replaces it.
        SimpleHUD.showLoadingMessage(this, "上传中...", false);
        PutObjectRequest putObjectRequest = new PutObjectRequest("djtbuket", buildObjectKey(mediaItem), path);
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                // The key sent to the server is the one OSS confirmed, taken from the completed
                // request.
                key = putObjectRequest.getObjectKey();
                Subscription subscription = editAccountApi.uploadAvatar(key)
                        .observeOn(Schedulers.io())
                        .map(user -> {
                            AccountManager.setCurrentAccount(user);
                            AccountManager.store();
                            return user;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user -> {
                            mUser = user;
                            AccountManager.notifyDataChanged();
                            // Index 1 is the header position set up in initRecycleView, so the new
                            // avatar replaces the User item there.
                            mAdapter.update(mUser, 1);
                            mAdapter.notifyItemChanged(1);
                            SimpleHUD.dismiss();
                        }, new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                SimpleHUD.showErrorMessage(DriverAccountDetailActivity.this, message.message);
                                if (message.statusCode == 401) {
                                    Toast.makeText(DriverAccountDetailActivity.this,message.message,Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(DriverAccountDetailActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }
                            }
                        });
                addToSubscriptionList(subscription);
            }
            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                // Failure only dismisses the HUD and prints the client exception; the service
                // exception is not logged and the user sees no message.
                SimpleHUD.dismiss();
                if (clientExcepion != null) clientExcepion.printStackTrace();
            }
        });
    }

    private String buildObjectKey(MediaItem mediaItem) {
        // The object key comes from the account id and the picked file's origin path, so it
        // depends on the path rather than the image content.
        return Md5Util.encode(AccountManager.getCurrentAccount().key() + mediaItem.getPathOrigin(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_MEDIA:
                case REQUEST_PHOTOGRAPH:
                    ArrayList<MediaItem> mediaItems = MediaPickerActivity.getMediaItemSelected(data);
                    if (mediaItems != null) {
                        // Each selected item starts its own upload, HUD and avatar call.
                        for (MediaItem mediaItem : mediaItems) {
                            uploadPictureOss(mediaItem, mediaItem.getPathCropped(this));
                        }
                        // The list is cleared only after every upload has been started, since each
                        // call has already read its path.
                        mediaItems.clear();
                    }
                    break;
            }
        }
    }
}
