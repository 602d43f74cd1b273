/*
 * Shows one published long-distance ride, taken from the PassengerOrder in the intent, as a fixed
 * list of cells: time, start and destination between a top and a bottom shadow. The toolbar back
 * icon closes the screen. The menu item hands the order id to CancelReasonActivity with the
 * "driving_drive" tag and then finishes this screen. startDrivingLongOrderPublish is the entry point
 * and must be given a non-null order, because building the cells reads its fields.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CancelReasonActivity;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

//展示已经发布的长途顺风车行程
public class DrivingLongOrderPublishActivity extends BaseActivity
        implements EasyViewHolder.OnItemClickListener {

    @BindView(R.id.driving_long_order_publish)
    RecyclerView mDrivingLongOrderPublish;
    public static final String DRIVING_LONG_ORDER = "long_ride_order";
    private static final String TAG = DrivingLongOrderPublishActivity.class.getSimpleName();
    private EasyRecyclerAdapter mAdapter;
    private PassengerOrder mPassengerOrder;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_driving_long_order_publish);
        // Must be read before initView, which builds the cells from this order.
        mPassengerOrder = getIntent().getParcelableExtra(DRIVING_LONG_ORDER);
        ButterKnife.bind(this);
        initView();
    }

    @Override protected boolean preSetupToolbar() {
        mToolbar.setTitle("");
        mTvToolbar.setText("我的发布");
        mToolbar.inflateMenu(R.menu.menu_cancel);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        // The menu click does nothing when no order was passed. Otherwise finish() runs right
        // after CancelReasonActivity is launched, so going back from there skips this screen.
        mToolbar.setOnMenuItemClickListener(item -> {
            if (mPassengerOrder != null) {
                CancelReasonActivity.startCancelReasonActivity(this, mPassengerOrder.id,
                        "driving_drive");
                finish();
            }
            return false;
        });
        return false;
    }

    public static void startDrivingLongOrderPublish(Activity activity,
                                                    PassengerOrder passengerOrder) {
        Intent intent = new Intent(activity, DrivingLongOrderPublishActivity.class);
        intent.putExtra(DRIVING_LONG_ORDER, passengerOrder);
        activity.startActivity(intent);
    }

    /**
     * The adapter must exist before cells are appended; notifyDataSetChanged then draws all five
     * rows at once.
     */
    private void initView() {
        setupAdapter();
        mAdapter.appendAll(setUpSettingsItem(mPassengerOrder));
        mAdapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.setOnClickListener(this);
        mDrivingLongOrderPublish.setHasFixedSize(true);
        mDrivingLongOrderPublish.setAdapter(mAdapter);
        mDrivingLongOrderPublish.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDrivingLongOrderPublish.setAdapter(mAdapter);
    }

    /**
     * Builds five rows in display order: shadow, formatted time, start, destination, bottom
     * shadow. Only the time and start rows get a divider, so none separates the destination from
     * the bottom shadow.
     */
    private ArrayList<CellModel> setUpSettingsItem(PassengerOrder passengerOrder) {
        ArrayList<CellModel> items = new ArrayList<>();
        items.add(CellModel.shadowCell()
                .build());
        // The order time goes through convertUnixToStringMonthDayHourMinute to give the month,
        // day, hour and minute text shown beside the ic_long_time icon.
        items.add(CellModel.textCell(
                DateConvertUtils.convertUnixToStringMonthDayHourMinute(passengerOrder.time))
                .drawable(SupportApp.drawable(R.mipmap.ic_long_time))
                .needDivider(true)
                .build());
        items.add(CellModel.textCell(passengerOrder.start)
                .drawable(SupportApp.drawable(R.mipmap.get_ic_left))
                .needDivider(true)
                .build());
        items.add(CellModel.textCell(passengerOrder.destination)
                .drawable(SupportApp.drawable(R.mipmap.get_ic_right))
                .build());
        items.add(CellModel.shadowBottomCell()
                .build());
        return items;
    }

    /**
     * Rows have no tap action; the empty body only satisfies OnItemClickListener, which
     * setupAdapter registers.
     */
    @Override public void onItemClick(int position, View itemView) {

    }
}
