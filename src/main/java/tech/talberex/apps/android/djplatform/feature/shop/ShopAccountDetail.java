/*
 * Shows and edits the signed-in account's profile as a list: a header row for the current User,
 * plus shadow cells and setting cells for nickname, sex and shop. Clicking a setting cell opens a
 * dialog, and the choice is sent through EditAccountAPI. Each reply is saved as the current
 * account in AccountManager and written into the matching cell, and listeners are then notified on
 * the main thread. Clicking the header opens the media picker; each cropped image is put into OSS,
 * its object key is sent as the new avatar, and the header row at index 1 is replaced. initData
 * must run before the list is built, because the cell values and the header read mUser.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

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
import tech.talberex.apps.android.djplatform.network.api.EditAccountAPI;
import tech.talberex.apps.android.djplatform.oss.OSSUtils;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.viewholder.data.DriverAccountHeadDetailViewHolder;
import tech.talberex.apps.android.djplatform.utils.Md5Util;

import work.wanghao.simplehud.SimpleHUD;

public class ShopAccountDetail extends BaseActivity implements EasyViewHolder.OnItemClickListener {

  @BindView(R.id.wallet_rv)
  RecyclerView mWalletRv;
  /**
   * Request codes given to MediaPickerActivity and matched in onActivityResult, where both lead to
   * the same upload path.
   */
  private static final int REQUEST_MEDIA = 75;
  private static final int REQUEST_PHOTOGRAPH = 76;
  /**
   * Tags stored on setting cells. onItemClick and getCellByTag find cells by these tags, so each
   * one must be unique among the cells.
   */
  private static final int TAG_EDIT_NICK_NAME = 77;
  private static final int TAG_EDIT_SEX = 78;
  /**
   * Account shown in the header row. It is read from AccountManager in initData and replaced after
   * an avatar upload succeeds.
   */
  User mUser;
  private OSSUtils mOSSUtils;
  private static final int TAG_CAR_INFORMATION = 79;
  EasyRecyclerAdapter mAdapter;

  EditAccountAPI editAccountApi;
  /**
   * Object key of the last avatar that was put into OSS successfully.
   */
  String key;

  @Override protected boolean preSetupToolbar() {
    return true;
  }

  /**
   * Scans the adapter from the start and skips items that are not CellModel, such as the User
   * header. Returns the first cell whose tag matches, or null if no cell does.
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
   * The dialog accepts 1 to 8 characters. The input callback is empty because the text is read
   * from the edit text in onPositive; if there is no edit text, an empty string is sent.
   */
  private void editNickName() {
    new MaterialDialog.Builder(this).input("输入昵称", null, false, (dialog, input) -> {
    }).inputRange(1, 8).positiveText("修改").onPositive((dialog, which) -> {
      Subscription subscription = editAccountApi.editNickName(
          dialog.getInputEditText() != null ? dialog.getInputEditText().getText().toString() : "")
          .observeOn(Schedulers.io())
          .subscribeOn(Schedulers.io())
          .map(user -> {
            // The reply is stored and persisted as the current account before the cell is
            // refreshed, so readers of AccountManager see the new nickname.
            AccountManager.setCurrentAccount(user);
            AccountManager.store();
            return user;
          })
          .observeOn(AndroidSchedulers.mainThread())
          .map(user2 -> {
            // The cell shows the nickname returned by the server, not the text that was typed.
            CellModel item = getCellByTag(TAG_EDIT_NICK_NAME);
            item.value = user2.nickName;
            mAdapter.notifyItemChanged(mAdapter.getIndex(item));
            return user2;
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(user -> {
            AccountManager.notifyDataChanged();
            mAdapter.notifyDataSetChanged();
          }, throwable -> {
            SimpleHUD.showErrorMessage(ShopAccountDetail.this, Message.handle(throwable).message);
          });
      // Kept through addToSubscriptionList, so its lifetime is tied to the subscription handling
      // in BaseActivity.
      addToSubscriptionList(subscription);
    }).build().show();
  }

  /**
   * The index of the chosen dialog item is sent as the sex value, so the order of
   * R.array.items_edit_sex must match the values the server uses.
   */
  private void editSex() {
    new MaterialDialog.Builder(this).items(R.array.items_edit_sex)
        .itemsCallback((dialog, itemView, which, text) -> {
          Subscription s = editAccountApi.editUserSex(which)
              .observeOn(Schedulers.io())
              .map(user -> {
                AccountManager.setCurrentAccount(user);
                AccountManager.store();
                return user;
              })
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .map(user -> {
                CellModel item = getCellByTag(TAG_EDIT_SEX);
                // Same mapping as getSex: 0 gives the first label, and any other value gives the
                // second.
                if (user.sex == User.MALE) {
                  item.value = "男";
                } else {
                  item.value = "女";
                }
                mAdapter.notifyItemChanged(mAdapter.getIndex(item));
                return user;
              })
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(user -> {
                AccountManager.notifyDataChanged();
                mAdapter.notifyDataSetChanged();
              }, throwable -> {
                SimpleHUD.showErrorMessage(ShopAccountDetail.this, Message.handle(throwable).message);
              });
          addToSubscriptionList(s);
        })
        .build()
        .show();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shop_account_detail);
    // Binding must come before initView, because initRecycleView uses mWalletRv.
    ButterKnife.bind(this);
    if (getTitleTextView() != null) {
      getTitleTextView().setText(getString(R.string.personal_information));
    }
    initView();
  }

  /**
   * Both choices use the same cropped, fixed-aspect options. Item 0 opens the picker under
   * REQUEST_PHOTOGRAPH with true as the last argument; item 1 opens it under REQUEST_MEDIA with
   * false. Any other index does nothing.
   */
  public void selectMedia() {
    new MaterialDialog.Builder(this).items(R.array.items_upload_avatar_way)
        .itemsCallback((dialog, itemView, which, text) -> {
          MediaOptions.Builder builders = new MediaOptions.Builder();
          MediaOptions options = builders.setIsCropped(true)
              .setFixAspectRatio(true)
              .setImageSize(1)
              .build();
          switch (which) {
            case 0:
              MediaPickerActivity.open(ShopAccountDetail.this, REQUEST_PHOTOGRAPH, options, true);
              break;
            case 1:
              MediaPickerActivity.open(ShopAccountDetail.this, REQUEST_MEDIA, options, false);
              break;
          }
        })
        .theme(Theme.LIGHT)
        .build()
        .show();
  }

  private void initView() {
    // initData must run first: it sets mUser and editAccountApi, which buildItems and the click
    // handlers read.
    initData();
    initRecycleView();
  }

  private void initRecycleView() {
    mAdapter = new EasyRecyclerAdapter(this);
    mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
    mAdapter.bind(User.class, DriverAccountHeadDetailViewHolder.class);
    mWalletRv.setAdapter(mAdapter);
    // After the insert, the rows are: shadow, header, shadow, nickname, sex, shop, bottom shadow.
    // The avatar upload callback updates index 1, so it depends on this layout.
    mAdapter.appendAll(buildItems());
    // The avatar header row sits right after the first shadow cell
    mAdapter.add(mUser, 1);
    mAdapter.setOnClickListener(this);
    mWalletRv.setHasFixedSize(true);
  }

  /**
   * The two leading shadow cells end up on either side of the header once it is inserted. Only the
   * sex cell shows an arrow. The shop cell's value is always empty, and onItemClick has no case
   * for its tag.
   */
  private ArrayList<CellModel> buildItems() {
    ArrayList<CellModel> items = new ArrayList<>();
    items.add(CellModel.shadowCell().build());
    items.add(CellModel.shadowCell().build());

    items.add(CellModel.settingCell("昵称")
        .tag(TAG_EDIT_NICK_NAME)
        .value(getNickName())
        .needDivider(true)
        .build());

    items.add(CellModel.settingCell("性别")
        .tag(TAG_EDIT_SEX)
        .value(getSex())
        .needDivider(true)
        .showArrowRight(true)
        .build());

    items.add(CellModel.settingCell("商店")
        .tag(TAG_CAR_INFORMATION)
        .value(getCarInformation())
        .bottom(true)
        .build());

    items.add(CellModel.shadowBottomCell().build());

    return items;
  }

  private String getNickName() {
    // Shows the phone number when the nickname is null or empty.
    return TextUtils.isEmpty(mUser.nickName) ? mUser.phoneNumber : mUser.nickName;
  }

  private String getCarInformation() {
    return "";
  }

  private String getSex() {
    return mUser.sex == User.MALE ? "男" : "女";
  }

  /**
   * Opens this screen with FLAG_ACTIVITY_SINGLE_TOP. On Lollipop and later, it shares view v under
   * the transition name "userAvatar".
   */
  public static void editUserHead(Activity activity, View v) {
    Intent intent = new Intent(activity, ShopAccountDetail.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, v,
          "userAvatar").toBundle());
    } else {
      activity.startActivity(intent);
    }
  }

  /**
   * Shows a loading HUD that cannot be cancelled, then puts the file at location into the bucket
   * "djtbuket" under the key from buildObjectKey. The HUD is dismissed on OSS failure, and on both
   * the success and error paths of uploadAvatar.
   */
  private void uploadPictureOss(MediaItem mediaItem, String location) {
    OSS oss = mOSSUtils.oss;
    SimpleHUD.showLoadingMessage(this, "上传中...", false);
    PutObjectRequest putObjectRequest =
        new PutObjectRequest("djtbuket", buildObjectKey(mediaItem), location);
    oss.asyncPutObject(putObjectRequest,
        new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
          @Override public void onSuccess(PutObjectRequest object, PutObjectResult putObjectResult) {
            key = object.getObjectKey();
            // Only the OSS key is sent to the server; the reply carries the updated user.
            Subscription subscription = editAccountApi.uploadAvatar(key)
                .observeOn(Schedulers.io())
                .map(user -> {
                  AccountManager.setCurrentAccount(user);
                  AccountManager.store();
                  return user;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                  // Replaces both the field and the header item at index 1, so later clicks and
                  // redraws use the new avatar.
                  mUser = user;
                  AccountManager.notifyDataChanged();
                  mAdapter.update(mUser, 1);
                  mAdapter.notifyItemChanged(1);
                  SimpleHUD.dismiss();
                }, throwable -> {
                  SimpleHUD.dismiss();
                });
            if (!subscription.isUnsubscribed()) {
              addToSubscriptionList(subscription);
            }
          }

          @Override
          public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion,
              ServiceException serviceException) {
            SimpleHUD.dismiss();
            if (clientExcepion != null) {
              clientExcepion.printStackTrace();
            }
          }
        });
  }

  private String buildObjectKey(MediaItem mediaItem) {
    // The key is the Md5Util hash of the account id and the original path, not of the cropped
    // file. The same account's same source file therefore always maps to the same object key.
    return Md5Util.encode(AccountManager.getCurrentAccount().key() + mediaItem.getPathOrigin(this));
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed picks are ignored, and both request codes share one path.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_MEDIA:
        case REQUEST_PHOTOGRAPH:
          ArrayList<MediaItem> mediaItems = MediaPickerActivity.getMediaItemSelected(data);
          if (mediaItems != null) {
            // Each selected item is uploaded on its own from its cropped path, and each upload
            // shows its own HUD. A null selection list does nothing.
            for (MediaItem item : mediaItems) {
              uploadPictureOss(item, item.getPathCropped(this));
            }
            mediaItems.clear();
          }
          break;
      }
    }
  }

  private void initData() {
    // Assumes the current account is a User; the cast would fail for any other account type.
    mUser = (User) AccountManager.getCurrentAccount();
    mOSSUtils = new OSSUtils();
    editAccountApi = ApiService.getInstance().createApiService(EditAccountAPI.class);
  }

  /**
   * Setting cells are dispatched by tag, and tags with no case, such as the shop cell or the
   * shadow cells, are ignored. Clicking the User header row opens the avatar source dialog.
   */
  @Override public void onItemClick(int position, View view) {
    Object o = mAdapter.get(position);
    if (o instanceof CellModel) {
      CellModel cellModel = (CellModel) o;
      switch (cellModel.tag) {
        case TAG_EDIT_SEX:
          editSex();
          break;
        case TAG_EDIT_NICK_NAME:
          editNickName();
          break;
      }
    } else if (o instanceof User) {
      selectMedia();
    }
  }
}
