/*
 * Looks up the current-province TextView and the province RecyclerView by id and stores them in
 * the activity's fields after the base binding has run, then nulls both on unbind. Either lookup
 * fails at bind time if its view is missing or of another class, which is why initView and
 * initData use the fields without null checks.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class LongRideProvinceChooseActivity_ViewBinding<T extends LongRideProvinceChooseActivity> extends BaseActivity_ViewBinding<T> {

    public LongRideProvinceChooseActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.mLocationProvince = finder.findRequiredViewAsType(source, R.id.location_province, "field 'mLocationProvince'", TextView.class);
        target.mProvinceListRv = finder.findRequiredViewAsType(source, R.id.province_list_rv, "field 'mProvinceListRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Saved before super.unbind() so that both fields can still be cleared on it.
        T target = this.target;

        super.unbind();
        target.mLocationProvince = null;
        target.mProvinceListRv = null;
    }
}
