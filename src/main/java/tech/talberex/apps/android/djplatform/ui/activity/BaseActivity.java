package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import tech.talberex.apps.android.djplatform.R;

/**
 * Base for the app's screens: binds the views of the content layout, sets up its toolbar when the
 * subclass asks for it, and cancels the Rx subscriptions handed to it when the screen is
 * destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Both are optional: a layout without a toolbar leaves them null.
     */
    @Nullable @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @Nullable @BindView(R.id.tv_toolbar)
    TextView mToolbarTitle;

    private List<Subscription> mSubscriptionList;

    /**
     * Binds the layout's views, including the subclass's own fields, then calls
     * preSetupToolbar(). Some subclasses set the layout before super.onCreate(), so everything the
     * hook needs is done here rather than in onCreate().
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        if (preSetupToolbar()) {
            setupToolbar();
        }
    }

    /**
     * Called once the content is set and bound. True lets the base give the toolbar an empty
     * title, make it the action bar and add a back arrow; false leaves the toolbar to the subclass.
     */
    protected abstract boolean preSetupToolbar();

    private void setupToolbar() {
        if (mToolbar == null) {
            return;
        }
        // The title is blanked before setSupportActionBar, so the activity label does not show
        // next to the centred title view.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> ActivityCompat.finishAfterTransition(this));
    }

    @Nullable
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Nullable
    public TextView getTitleTextView() {
        return mToolbarTitle;
    }

    /**
     * The list is created on first use, so a screen that never subscribes allocates nothing.
     */
    protected void addToSubscriptionList(Subscription subscription) {
        if (mSubscriptionList == null) {
            mSubscriptionList = new ArrayList<>();
        }
        mSubscriptionList.add(subscription);
    }

    /**
     * Subscriptions end with the screen, so their callbacks never touch a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscriptionList != null) {
            for (Subscription subscription : mSubscriptionList) {
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            mSubscriptionList.clear();
        }
    }
}
