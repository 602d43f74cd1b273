/*
 * Shows the signed-in passenger's profile as a RecyclerView list and lets the user edit the
 * nickname, the sex and the avatar. The list holds the User as an avatar header plus CellModel
 * rows, and clicks go to onItemClick, which opens a dialog for the chosen row. Each edit calls
 * EditAccountAPI, stores the returned User through AccountManager and then refreshes the row it
 * changed, found by its tag. For the avatar, the media picker result reaches onActivityResult,
 * which uploads the cropped image to OSS and then sends the object key to uploadAvatar. Any
 * request that fails with status 401 opens LoginActivity.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import tech.talberex.apps.android.djplatform.ui.viewholder.data.PassengerAccountHeadDetailViewHolder;
import tech.talberex.apps.android.djplatform.utils.Md5Util;

import work.wanghao.simplehud.SimpleHUD;

public class PassengerAccountDetailActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    /**
     * Request codes passed to MediaPickerActivity.open; onActivityResult handles both the same
     * way, so they only need to differ from other request codes this activity receives.
     */
    private static final int REQUEST_MEDIA = 75;
    private static final int REQUEST_PHOTOGRAPH = 76;

    /**
     * Tags set on CellModel rows in buildItems; onItemClick switches on them and getCellByTag
     * looks rows up by them.
     */
    private static final int TAG_EDIT_NICK_NAME = 77;
    private static final int TAG_EDIT_SEX = 78;
    private static final int TAG_CAR_INFORMATION = 79;

    @BindView(R.id.wallet_rv)
    RecyclerView mWalletRv;

    /**
     * Holds mixed items: CellModel rows from buildItems and the User header inserted at position
     * 1.
     */
    EasyRecyclerAdapter mAdapter;
    /**
     * Read from AccountManager in initData and replaced by the User returned after an avatar
     * upload.
     */
    User mUser;

    private OSSUtils mOSSUtils;
    /**
     * Object key of the most recent successful OSS upload, set in onSuccess before uploadAvatar
     * sends it.
     */
    String key;

    EditAccountAPI editAccountApi;

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_passenger_account_detail);

        // Must run after setContentView so that mWalletRv is bound before initView uses it.
        ButterKnife.bind(this);
        if(getTitleTextView() != null){
            getTitleTextView().setText(getString(R.string.personal_information));
        }

        initView();

    }

    /**
     * Scans every adapter item in order, skipping entries that are not CellModel (such as the User
     * header), and returns the first row whose tag matches, or null if none does. Example: with
     * items [shadow, User, shadow, nickname(77), sex(78), bottom], a lookup for 78 checks indexes
     * 0 to 4 and returns the row at 4.
     */
    private CellModel getCellByTag(int FLAG) {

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

    /**
     * The input callback is left empty, so typing does nothing; the text is read only when the
     * positive button is pressed. inputRange(1, 8) limits the nickname to between 1 and 8
     * characters.
     */
    private void editNickName() {

        new MaterialDialog.Builder(this)
                .input("输入昵称", null, false,
                        (dialog, input) ->
                        {

                        })
                .inputRange(1, 8)
                .positiveText("修改")
                .onPositive((dialog, which) -> {
                    // An empty string is sent when the dialog has no input EditText. The first map
                    // stores the returned account, the second writes its nickName into the
                    // nickname row, and the subscriber notifies AccountManager listeners and
                    // redraws the list.
                    Subscription subscription = editAccountApi.editNickName(dialog.getInputEditText() != null ? dialog.getInputEditText().getText().toString() : "")
                            .observeOn(Schedulers.io())
                            .subscribeOn(Schedulers.io())
                            .map(user -> {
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
                                        // notifyDataChanged lets other screens that watch the
                                        // account pick up the new nickname.
                                        AccountManager.notifyDataChanged();
                                        mAdapter.notifyDataSetChanged();
                                    },
                                    new ErrorAction() {
                                        @Override
                                        protected void call(Message message) {
                                            SimpleHUD.showErrorMessage(PassengerAccountDetailActivity.this, message.message);

                                            // On 401 a toast is shown and LoginActivity is started
                                            // with FLAG_ACTIVITY_SINGLE_TOP, so a LoginActivity
                                            // already on top is reused; this activity is not
                                            // finished.
                                            if (message.statusCode == 401) {
                                                Toast.makeText(PassengerAccountDetailActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(PassengerAccountDetailActivity.this, LoginActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                    // Registers the subscription with BaseActivity's list instead of keeping it in
                    // a field here.
                    addToSubscriptionList(subscription);
                })
                .build()
                .show();
    }

    /**
     * Sends the index of the chosen entry in items_edit_sex as the sex value, so the array order
     * must match the values the server expects. The result is shown as "男" for 0 and "女" for any
     * other value: choosing the second entry sends 1, and a returned sex of 1 shows "女".
     */
    private void editSex() {

        new MaterialDialog.Builder(this)
                .items(R.array.items_edit_sex)
                .itemsCallback((dialog, itemView, which, text) -> {

                    // In RxJava 1, doOnSubscribe runs on the scheduler of the subscribeOn that
                    // follows it, so the loading HUD is shown on the main thread while the earlier
                    // subscribeOn(io) places the request on an IO thread.
                    Subscription s = editAccountApi.editUserSex(which)
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(() ->
                                    SimpleHUD.showLoadingMessage(this, "正在请求数据...", false))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(user -> {
                                        // A null user skips all account and row updates, but the
                                        // HUD is still dismissed below.
                                        if (user != null) {
                                            AccountManager.setCurrentAccount(user);
                                            AccountManager.store();
                                            AccountManager.notifyDataChanged();

                                            CellModel cellModel = getCellByTag(TAG_EDIT_SEX);
                                            // The sex row is updated only if buildItems created
                                            // it, so a missing tag does nothing here.
                                            if (cellModel != null) {
                                                cellModel.value = (user.sex==0 ? "男":"女");
                                                mAdapter.notifyItemChanged(mAdapter.getIndex(cellModel));
                                            }
                                        }
                                        SimpleHUD.dismiss();
                                    },
                                    new ErrorAction() {
                                        @Override
                                        protected void call(Message message) {
                                            SimpleHUD.showErrorMessage(PassengerAccountDetailActivity.this, message.message);

                                            if (message.statusCode == 401) {
                                                Toast.makeText(PassengerAccountDetailActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(PassengerAccountDetailActivity.this, LoginActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                startActivity(intent);
                                            }
                                        }
                                    });

                    addToSubscriptionList(s);

                })
                .build()
                .show();
    }

    /**
     * Dispatches on the item's type: CellModel rows by tag, and the User header opens the avatar
     * picker. Rows whose tag matches neither case, such as the shadow cells, do nothing.
     */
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
            selectMedia();
        }
    }

    /**
     * 选择上传头像的方式: 拍照或从相册选择
     */
    public void selectMedia() {
        // Item 0 opens the picker with the camera flag set and REQUEST_PHOTOGRAPH, and item 1
        // opens it without the flag and with REQUEST_MEDIA, so the order of
        // items_upload_avatar_way must match. Both use a cropped, fixed-aspect-ratio image.
        new MaterialDialog.Builder(this)
                .items(R.array.items_upload_avatar_way)
                .itemsCallback((dialog, itemView, which, text) -> {

                    MediaOptions.Builder builders = new MediaOptions.Builder();
                    MediaOptions options = builders.setIsCropped(true)
                            .setFixAspectRatio(true)
                            .setImageSize(1)
                            .build();
                    switch (which) {
                        case 0:
                            MediaPickerActivity.open(this, REQUEST_PHOTOGRAPH, options, true);
                            break;
                        case 1:
                            MediaPickerActivity.open(this, REQUEST_MEDIA, options, false);
                            break;
                    }
                })
                .theme(Theme.LIGHT)
                .build()
                .show();
    }

    /**
     * initData must run first, because buildItems reads mUser's nickname and sex.
     */
    private void initView() {
        initData();
        initRecycleView();
    }

    private void initData() {
        // Assumes the stored account is a User; buildItems calls methods on it right away.
        mUser = (User) AccountManager.getCurrentAccount();
        mOSSUtils = new OSSUtils();
        // Builds the EditAccountAPI client that all three edits use.
        editAccountApi = ApiService.getInstance().createApiService(EditAccountAPI.class);
    }

    private void initRecycleView() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));

        // Maps the User item type to the header view holder; CellModel items use the cell factory
        // set above.
        mAdapter.bind(User.class, PassengerAccountHeadDetailViewHolder.class);
        mWalletRv.setAdapter(mAdapter);

        mAdapter.appendAll(buildItems());
        // Puts the header at index 1, between the first two shadow cells; uploadPictureOss later
        // updates position 1 directly and relies on this position.
        mAdapter.add(mUser, 1);

        mAdapter.setOnClickListener(this);
        mWalletRv.setHasFixedSize(true);
    }

    /**
     * Rows are listed in display order before the header is inserted; the nickname and sex rows
     * show the formatted values from showNickName and showSex.
     */
    private ArrayList<CellModel> buildItems() {
        ArrayList<CellModel> items = new ArrayList<>();

        items.add(CellModel.shadowCell().build());
        items.add(CellModel.shadowCell().build());
        items.add(CellModel.settingCell("昵称").tag(TAG_EDIT_NICK_NAME).value(mUser.showNickName()).needDivider(true).build());
        items.add(CellModel.settingCell("性别").tag(TAG_EDIT_SEX).value(mUser.showSex()).needDivider(true).showArrowRight(true).build());
        items.add(CellModel.shadowBottomCell().build());

        return items;
    }

    /**
     * Static launcher for this screen. On Lollipop and later it starts a shared-element transition
     * from v, paired by the name "userAvatar" with a view of the same transition name in this
     * screen; on older versions it starts the activity plainly.
     */
    public static void editUserHead(Activity activity, View v) {
        Intent intent = new Intent(activity, PassengerAccountDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, v, "userAvatar");
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 上传图片到OSS
     */
    private void uploadPictureOss(MediaItem mediaItem, String location) {

        // Shows a loading HUD that stays up until uploadAvatar ends or the upload fails.
        OSS oss = mOSSUtils.oss;
        SimpleHUD.showLoadingMessage(this, "上传中...", false);
        // The object is put into bucket "djtbuket" under an MD5 key from buildObjectKey, and its
        // contents are read from location, the cropped file path.
        PutObjectRequest putObjectRequest = new PutObjectRequest("djtbuket", buildObjectKey(mediaItem), location);
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                // The key the object was stored under is what the server receives as the avatar
                // reference.
                key = request.getObjectKey();

                // After the account is stored, the subscriber replaces mUser, updates the header
                // at position 1 and dismisses the HUD.
                Subscription subscription =
                        editAccountApi.uploadAvatar(key)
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
                                            mAdapter.update(mUser, 1);
                                            mAdapter.notifyItemChanged(1);
                                            SimpleHUD.dismiss();
                                        },
                                        new ErrorAction() {
                                            @Override
                                            protected void call(Message message) {
                                                // The loading HUD is dismissed before the error
                                                // message is shown.
                                                SimpleHUD.dismiss();
                                                SimpleHUD.showErrorMessage(PassengerAccountDetailActivity.this, message.message);
                                                if (message.statusCode == 401) {
                                                    Toast.makeText(PassengerAccountDetailActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                                    Intent intent = new Intent(PassengerAccountDetailActivity.this, LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                if (!subscription.isUnsubscribed()) {
                    addToSubscriptionList(subscription);
                }


            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // On failure the HUD is dismissed and a client-side exception is printed; nothing
                // is sent to uploadAvatar, so the avatar stays as it was.
                SimpleHUD.dismiss();
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }

            }
        });

    }


    /**
     * 构建Oss Key
     * 用于准备上传OSS
     *
     * @param mediaItem : 需要上传的对象
     * @return 原图路径的 MD5
     */
    private String buildObjectKey(MediaItem mediaItem) {
        // The key is the MD5 of the account id and the original image's path, not of the file
        // contents, so the same account picking the same source file again gives the same key.
        return Md5Util.encode(AccountManager.getCurrentAccount().key() + mediaItem.getPathOrigin(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_PHOTOGRAPH:
                case REQUEST_MEDIA:
                    // Each selected item starts its own upload with its cropped path; with several
                    // items, each upload calls uploadAvatar separately. The list is cleared after
                    // all uploads have been started.
                    ArrayList<MediaItem> mediaItems = MediaPickerActivity.getMediaItemSelected(data);
                    if (mediaItems != null) {
                        for (MediaItem item : mediaItems) {
                            uploadPictureOss(item, item.getPathCropped(this));
                        }
                        mediaItems.clear();
                    }
                    break;
            }
        }
    }
}
