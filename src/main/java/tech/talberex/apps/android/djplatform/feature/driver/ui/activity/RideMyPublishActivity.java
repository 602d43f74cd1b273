/*
 * Shows a trip the driver has published, read from a TripStatus extra, as a short list of cells: a
 * shadow row, the time, the start and the destination. initView reads the extra, keeps its id in
 * mOrderID and fills the adapter. The cancel menu item opens RideCancelActivity with that id. A
 * later result with RESULT_OK and request code RIDE_CANCEL_REQUEST_CODE finishes the screen.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

public class RideMyPublishActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    private static final String TAG = RideMyPublishActivity.class.getSimpleName();

    /**
     * Extra key shared by startRideMyPublish, which writes it, and initView, which reads it.
     */
    private static final String RIDE_ORDER = "ride_order";

    /**
     * Stays 0 when the extra is absent; otherwise it holds the trip id sent by the cancel menu
     * action.
     */
    private int    mOrderID;

    private TripStatus  mTripStatus;

    private EasyRecyclerAdapter mAdapter;

    @BindView(R.id.driver_ride_order_publish)
    RecyclerView mDriverRideOrderPublish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_ride_my_publish);
        if (getTitleTextView() != null){
            getTitleTextView().setText("我的发布");
        }
        // The title above uses the base class's title view, not a bound field, so it can come
        // before bind; initView uses the bound list and must come after.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancel, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Only the cancel item is handled here; every other item goes to the base implementation.
        if (item.getItemId() == R.id.action_cancel) {
            RideCancelActivity.startCancelReasonActivity(this, mOrderID);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public static void startRideMyPublish(Activity activity, TripStatus rideOrder) {
        Intent intent = new Intent(activity, RideMyPublishActivity.class);
        intent.putExtra(RIDE_ORDER, rideOrder);
        activity.startActivity(intent);
    }

    @Override protected void onActivityResult(final int requestCode, final int resultCode,
                                              final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code RIDE_CANCEL_REQUEST_CODE finishes this screen;
        // any other code, or a result other than RESULT_OK, leaves it open.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case RideCancelActivity.RIDE_CANCEL_REQUEST_CODE:
                        finish();
                        break;
                }
        }
    }

    private void initView() {
        mTripStatus = getIntent().getParcelableExtra(RIDE_ORDER);
        if (mTripStatus != null) {
            mOrderID = mTripStatus.id;
        }
        // setupAdapter must run first because it creates mAdapter; notifyDataSetChanged then
        // refreshes the list once the cells are appended.
        setupAdapter();
        mAdapter.appendAll(setUpSettingsItem(mTripStatus));
        mAdapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        mAdapter = new EasyRecyclerAdapter(RideMyPublishActivity.this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.setOnClickListener(this);
        mDriverRideOrderPublish.setHasFixedSize(true);
        mDriverRideOrderPublish.setLayoutManager(
                new LinearLayoutManager(RideMyPublishActivity.this, LinearLayoutManager.VERTICAL,
                                        false));
        mDriverRideOrderPublish.setAdapter(mAdapter);
    }

    /**
     * Returns the cells in display order. The destination, being last, is the only text cell
     * without a divider. The time uses the invoice detail date converter, not the variant the ride
     * detail screen uses.
     */
    private ArrayList<CellModel> setUpSettingsItem(TripStatus order) {
        ArrayList<CellModel> cellModels = new ArrayList<>();
        cellModels.add(CellModel.shadowCell()
                               .build());
        cellModels.add(
                CellModel.textCell(DateConvertUtils.convertDateUnixToStringForInvoiceDetail(
                        order.time))
                        .drawable(SupportApp.drawable(R.mipmap.get_ic_truck_time))
                        .needDivider(true)
                        .build());
        cellModels.add(CellModel.textCell(order.start)
                               .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_start))
                               .needDivider(true)
                               .build());
        cellModels.add(CellModel.textCell(order.destination)
                               .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_finish))
                               .build());
        return cellModels;
    }

    @Override
    public void onItemClick(int position, View v) {

    }
}
