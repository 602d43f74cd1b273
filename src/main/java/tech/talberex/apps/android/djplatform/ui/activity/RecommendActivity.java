/*
 * Shows up to three levels of the user's referrers in a list. initRecyclerView creates the API and
 * the data list that the adapter renders. init calls WalletApi.recommed, rebuilds that list from
 * the higher levels A, B and C with a grade label for each, and tells the adapter to redraw. init
 * runs from onCreate and again from onResume, so the list is refreshed whenever the screen
 * returns.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smartydroid.android.starter.kit.utilities.Strings;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.Recommend;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.WalletApi;
import tech.talberex.apps.android.djplatform.oss.OSSUtils;

public class RecommendActivity extends BaseActivity {
    private WalletApi mWalletApi;
    /**
     * The same list instance the adapter holds. init clears and refills it rather than replacing
     * it, so the adapter sees the changes.
     */
    private List<Recommend.People> data;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Adapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.my_recommend));
        }
        ButterKnife.bind(this);
        // Must run before init, because it creates mWalletApi and the data list that init relies
        // on.
        initRecyclerView();
        init();
    }

    private void initRecyclerView() {
        mWalletApi = ApiService.getInstance().createApiService(WalletApi.class);
        data = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    private void init() {
        // When the API has not been created, nothing is requested.
        if (mWalletApi != null) {
            Subscription subscription = mWalletApi.recommed()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            recommend -> {
                                // Cleared before refilling so repeated calls from onResume do not
                                // duplicate rows. A null response leaves the list empty.
                                data.clear();
                                if (recommend != null) {
                                    // 一级
                                    if (recommend.getHigher() != null
                                            && recommend.getHigher().getA() != null) {
                                        // Each level is added only when present, so the list holds
                                        // zero to three rows in the order A, B, C. A missing A
                                        // leaves B first.
                                        Recommend.People one = recommend.getHigher().getA();
                                        if (one != null) {
                                            one.setGrade("直荐人");
                                            data.add(one);
                                        }
                                    }
                                    // 二级
                                    if (recommend.getHigher() != null
                                            && recommend.getHigher().getB() != null) {
                                        Recommend.People two = recommend.getHigher().getB();
                                        if (two != null) {
                                            two.setGrade("次荐人");
                                            data.add(two);
                                        }
                                    }
                                    // 三级
                                    if (recommend.getHigher() != null
                                            && recommend.getHigher().getC() != null) {
                                        Recommend.People three = recommend.getHigher().getC();
                                        if (three != null) {
                                            three.setGrade("越荐人");
                                            data.add(three);
                                        }
                                    }
                                }
                                // Called even when nothing was added, so an emptied list also
                                // empties the display.
                                adapter.notifyDataSetChanged();
                            }, new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    // Only a 401 is acted on, by showing the message and opening
                                    // LoginActivity. Other errors leave the previous rows in
                                    // place.
                                    if(message.statusCode == 401){
                                        Toast.makeText(RecommendActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(RecommendActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                    }
                                }
                            });
            addToSubscriptionList(subscription);
        }

    }


    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    /**
     * Starts RecommendActivity from the given activity.
     */
    public static void startShopSetting(Activity activity) {
        Intent intent = new Intent(activity, RecommendActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Binds each Recommend.People to an item_account_head_detail row. As an inner class it can use
     * RecommendActivity.this as the Glide context.
     */
    class Adapter extends BaseQuickAdapter<Recommend.People, BaseViewHolder> {

        public Adapter(@Nullable List<Recommend.People> data) {
            super(R.layout.item_account_head_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Recommend.People item) {
            if (item != null) {
                // A null or blank nickname shows the no_name string instead.
                if (item.getNickname() == null || Strings.isBlank(String.valueOf(item.getNickname()))) {
                    helper.setText(R.id.item_user_name, R.string.no_name);
                } else {
                    helper.setText(R.id.item_user_name, String.valueOf(item.getNickname()));
                }
                // Shows the grade label set in init, in the item_user_sex view.
                if (!Strings.isBlank(item.getGrade())) {
                    helper.setText(R.id.item_user_sex,String.valueOf(item.getGrade()));
                }
                if (item.getAvatar() != null && !Strings.isBlank(String.valueOf(item.getAvatar()))) {
                    // The avatar value is appended to the OSS endpoint and center-cropped
                    // into the avatar view. When there is no avatar, the default head is shown.
                    Glide.with(RecommendActivity.this)
                            .load(OSSUtils.endpoint() + (item.getAvatar()))
                            .centerCrop()
                            .into((ImageView) helper.getView(R.id.item_user_avatar));
                } else {
                    ImageView avatar = helper.getView(R.id.item_user_avatar);
                    Glide.clear(avatar);
                    avatar.setImageResource(R.mipmap.ic_defaut_head_portrait);
                }
            }
        }
    }

}
