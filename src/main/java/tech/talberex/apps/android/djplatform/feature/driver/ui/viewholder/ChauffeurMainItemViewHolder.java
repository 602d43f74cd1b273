/*
 * Binds a Chauffeur into a list row: an optional time header, the avatar, the name, the sex and
 * trip kind, the start and end places, and the fee. bindTo first shows or hides the time header
 * and divider by type, then fills the remaining views in order.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.models.Chauffeur;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

public class ChauffeurMainItemViewHolder extends EasyViewHolder<Chauffeur> {

    @BindView(R.id.item_time)
    TextView mItemTime;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.item_head_view)
    CircleImageView mItemHeadView;
    @BindView(R.id.item_user_name)
    TextView mItemUserName;
    @BindView(R.id.item_sex_and_type)
    TextView mItemSexAndType;
    @BindView(R.id.item_location_start)
    TextView mItemLocationStart;
    @BindView(R.id.item_money)
    TextView mItemMoney;
    @BindView(R.id.item_location_end)
    TextView mItemLocationEnd;
    private Context mContext;

    public ChauffeurMainItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_driver_chauffeur);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void bindTo(int position, Chauffeur value) {
        // Type 3 shows the time header and divider; any other type hides both with GONE so they
        // take no space. Both branches set visibility, so a reused row never keeps the other
        // state.
        if (value.type == 3) {
            mItemTime.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            // Joins three DateConvertUtils renderings of the same value.time into the pattern "%s
            // (%s)  %s".
            mItemTime.setText(String.format("%s (%s)  %s",
                    DateConvertUtils.getTodayOrYesterday(value.time),
                    DateConvertUtils.covertToWeek(value.time),
                    DateConvertUtils.convertDateUnixToStringHourAndMinute(value.time)));
        } else {
            mDivider.setVisibility(View.GONE);
            mItemTime.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(value.avatar())
                .error(R.mipmap.ic_placeholder_avatar)
                .placeholder(R.mipmap.ic_placeholder_avatar).crossFade().into(mItemHeadView);

        // An empty start or destination leaves that view's earlier text in place.
        if (!TextUtils.isEmpty(value.start)) {
            mItemLocationStart.setText(value.start);
        }

        if (!TextUtils.isEmpty(value.destination)) {
            mItemLocationEnd.setText(value.destination);
        }

        // Nickname first, then the last four characters of the mobile, as "5678用户"; a mobile of
        // four or fewer characters is shown whole.
        if (!TextUtils.isEmpty(value.nickName)) {
            mItemUserName.setText(value.nickName);
        } else if (!TextUtils.isEmpty(value.mobile)) {
            if (value.mobile.length() > 4) {
                mItemUserName.setText(String.format("%s用户", value.mobile.substring(value.mobile.length() - 4, value.mobile.length())));
            } else {
                mItemUserName.setText(String.format("%s用户", value.mobile));
            }
        }

        // Sex uses 0 → "男" and anything else → "女"; trip kind uses type 3 → "长途" and any other
        // type → "酒后".
        mItemSexAndType.setText(String.format("%s  %s", value.sex == 0 ? "男" : "女", value.type == 3 ? "长途" : "酒后"));

        // tripFee is divided by 100 as a double, so 1250 shows "12.5元" and 1200 shows "12.0元".
        mItemMoney.setText(String.format("%s元", String.valueOf(value.tripFee / 100D)));
    }

}
