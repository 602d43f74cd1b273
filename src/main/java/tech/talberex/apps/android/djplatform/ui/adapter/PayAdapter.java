/*
 * Lists account records in a RecyclerView and groups them under month headers. Each row shows the
 * record's day of month and weekday, nickname, amount, level label with rate, and change amount.
 * onBindViewHolder compares the record's formatted date with the previous record's to decide
 * whether to show a month header, a day marker or neither. It also tags the row view with
 * FIRST_STICKY_VIEW, HAS_STICKY_VIEW or NONE_STICKY_VIEW. Timestamps are treated as seconds and
 * formatted by getDay and getWeek, and amounts are divided by 100 and styled by setBalance.
 */
package tech.talberex.apps.android.djplatform.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smartydroid.android.starter.kit.utilities.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.model.AccountBean;

public class PayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed by an account's level minus one, so level 1 selects the first label and level 3 the
     * last.
     */
    public static final String[] TYPE = new String[]{"直荐人", "次荐人", "越荐人"};
    /**
     * 第一个Sticky View
     */
    public static final int FIRST_STICKY_VIEW = 1;
    /**
     * 含有Sticky View
     */
    public static final int HAS_STICKY_VIEW = 2;
    /**
     * 没有Sticky View
     */
    public static final int NONE_STICKY_VIEW = 3;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use the single item_account layout; header, day marker and separator are shown
        // or hidden per row rather than by view type.
        View view = LayoutInflater.from(context).inflate(R.layout.item_account, parent, false);
        return new RecyclerViewHolder(view);
    }

    private Context context;
    private List<AccountBean> accountBeanList;

    public PayAdapter(Context context, List<AccountBean> recyclerViewModels) {
        this.context = context;
        this.accountBeanList = recyclerViewModels;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
            AccountBean stickyExampleModel = accountBeanList.get(position);
            // getDay yields yyyy-MM-dd-HH-mm-ss, so characters 8 to 9 are the two-digit day of
            // month.
            recyclerViewHolder.day.setText(getDay(String.valueOf(stickyExampleModel.getCreated_at())).substring(8, 10));
            recyclerViewHolder.week.setText(getWeek(String.valueOf(stickyExampleModel.getCreated_at())));
            recyclerViewHolder.type.setText(Strings.isBlank(stickyExampleModel.getNickname()) ? "匿名用户" : stickyExampleModel.getNickname());
            // Both amounts pass through setBalance, which treats the stored long as hundredths: a
            // balance of 12345 is shown from 123.45.
            recyclerViewHolder.money.setText("充值金额 : " + setBalance(stickyExampleModel.getBalance()));
            recyclerViewHolder.grade.setText(TYPE[stickyExampleModel.getLevel() - 1] + " (奖励" + stickyExampleModel.getRates() + "%）");
            recyclerViewHolder.change.setText("" + setBalance(stickyExampleModel.getChanges()));

            // 和上一个ITEM属于同一月份则同组，第一个ITEM除外
            if (position == 0) {
                recyclerViewHolder.tvStickyHeader.setVisibility(View.VISIBLE);
                recyclerViewHolder.root.setVisibility(View.VISIBLE);
                recyclerViewHolder.day.setVisibility(View.VISIBLE);
                recyclerViewHolder.week.setVisibility(View.VISIBLE);
                recyclerViewHolder.tvStickyHeader.setText(getDay(String.valueOf(stickyExampleModel.getCreated_at())).substring(0, 7));
                recyclerViewHolder.view_up.setVisibility(View.VISIBLE);
                recyclerViewHolder.itemView.setTag(FIRST_STICKY_VIEW);
            } else if (!TextUtils.equals(getDay(String.valueOf(stickyExampleModel.getCreated_at())).substring(0, 7), getDay(String.valueOf(accountBeanList.get(position - 1).getCreated_at())).substring(0, 7))) {
                recyclerViewHolder.tvStickyHeader.setVisibility(View.VISIBLE);
                recyclerViewHolder.root.setVisibility(View.VISIBLE);
                recyclerViewHolder.day.setVisibility(View.VISIBLE);
                recyclerViewHolder.week.setVisibility(View.VISIBLE);
                recyclerViewHolder.tvStickyHeader.setText(getDay(String.valueOf(stickyExampleModel.getCreated_at())).substring(0, 7));
                recyclerViewHolder.view_up.setVisibility(View.VISIBLE);
                recyclerViewHolder.itemView.setTag(HAS_STICKY_VIEW);
            } else if (!TextUtils.equals(getDay(String.valueOf(stickyExampleModel.getCreated_at())).substring(8, 10), getDay(String.valueOf(accountBeanList.get(position - 1).getCreated_at())).substring(8, 10))) {
                recyclerViewHolder.view_up.setVisibility(View.VISIBLE);
                recyclerViewHolder.root.setVisibility(View.GONE);
                recyclerViewHolder.tvStickyHeader.setVisibility(View.GONE);
                recyclerViewHolder.day.setVisibility(View.VISIBLE);
                recyclerViewHolder.week.setVisibility(View.VISIBLE);
                recyclerViewHolder.itemView.setTag(NONE_STICKY_VIEW);
            } else {
                recyclerViewHolder.view_up.setVisibility(View.INVISIBLE);
                recyclerViewHolder.root.setVisibility(View.GONE);
                recyclerViewHolder.tvStickyHeader.setVisibility(View.GONE);
                recyclerViewHolder.day.setVisibility(View.GONE);
                recyclerViewHolder.week.setVisibility(View.GONE);
                recyclerViewHolder.itemView.setTag(NONE_STICKY_VIEW);
            }
            // Each row carries its yyyy-MM month as its content description, whatever branch set
            // its visibility.
            recyclerViewHolder.itemView.setContentDescription(getDay(String.valueOf(stickyExampleModel.getCreated_at())).substring(0, 7));
        }
    }

    @Override
    public int getItemCount() {
        return accountBeanList == null ? 0 : accountBeanList.size();
    }

    /**
     * Formats balance / 100.0 through PassengersUtils.getDoubleDecimal, then styles every
     * character but the last with FontStyle3 and the last with FontStyle4.
     */
    private SpannableString setBalance(long balance) {
        SpannableString spannableString = new SpannableString(String.format("%s", PassengersUtils.getDoubleDecimal(balance / 100.0)));
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.FontStyle3),
                0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.FontStyle4),
                spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * time is a decimal count of seconds. It is parsed as an int and multiplied by 1000L into
     * milliseconds, so "90" becomes 90000 ms, then formatted in the default time zone.
     */
    public String getDay(String time) {

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Long.valueOf(time).longValue();
        int i = Integer.parseInt(time);
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }

    /**
     * Formats the seconds value with a year-month-day pattern and parses the text back into a
     * Date, so Calendar can supply DAY_OF_WEEK.
     */
    public String getWeek(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        Long.valueOf(time).longValue();
        int i = Integer.parseInt(time);
        String times = sdr.format(new Date(i * 1000L));
        int myDate = 0;
        try {
            Date date = sdr.parse(times);
            Calendar cd = Calendar.getInstance();
            cd.setTime(date);
            myDate = cd.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = null;
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps to
        // its weekday name.
        if (myDate == 1) {
            week = "星期日";
        } else if (myDate == 2) {
            week = "星期一";
        } else if (myDate == 3) {
            week = "星期二";
        } else if (myDate == 4) {
            week = "星期三";
        } else if (myDate == 5) {
            week = "星期四";
        } else if (myDate == 6) {
            week = "星期五";
        } else if (myDate == 7) {
            week = "星期六";
        }

        return week;

    }

    /**
     * 列表项布局
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.day)
        public TextView day;
        @BindView(R.id.week)
        public TextView week;
        @BindView(R.id.money)
        public TextView money;
        @BindView(R.id.type)
        public TextView type;
        @BindView(R.id.change)
        public TextView change;
        @BindView(R.id.tv_sticky_header_view)
        public TextView tvStickyHeader;
        @BindView(R.id.root)
        public RelativeLayout root;
        @BindView(R.id.view_up)
        View view_up;
        @BindView(R.id.grade)
        TextView grade;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
