/*
 * Shows the driver check status screen. onCreate inflates the layout, titles the toolbar, and then
 * binds six TextViews by id.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.talberex.apps.android.djplatform.R;

public class DriverCheckStatusActivity extends BaseActivity {

    @BindView(R.id.driver_status)
    TextView mDriverStatus;
    @BindView(R.id.get_real_name)
    TextView mGetRealName;
    @BindView(R.id.get_phone_number)
    TextView mGetPhoneNumber;
    @BindView(R.id.get_car_number)
    TextView mGetCarNumber;
    @BindView(R.id.browse_driver_photo)
    TextView mBrowseDriverPhoto;
    @BindView(R.id.browse_driving_photo)
    TextView mBrowseDrivingPhoto;

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_check_status);
        // The title view may be absent, so the title is set only when getTitleTextView returns a
        // non-null view.
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.driver_check));
        }
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. Until this line runs, the fields are null.
        ButterKnife.bind(this);

    }
}
