/*
 * Fills one list row for a TripTaxi record: a date, a status, a summary, and two location lines
 * that each have a left icon. The constructor inflates the row layout through EasyViewHolder and
 * binds the view fields with ButterKnife, and after that bindTo can fill the row for each
 * position. bindTo picks one of two kinds of content. Driver records whose type is 4 and whose
 * start is empty show the truck size and time with truck icons. Every other record shows the start
 * and destination with the passenger start and finish icons.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.TripTaxi;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

public class TripTaxiViewHolder extends EasyViewHolder<TripTaxi> {

    @BindView(R.id.trip_taxi_date)
    TextView mTripTaxiDate;
    @BindView(R.id.trip_taxi_status)
    TextView mTripTaxiStatus;
    @BindView(R.id.trip_summary)
    TextView mTripSummary;
    @BindView(R.id.trip_taxi_location_start)
    TextView mTripTaxiLocationStart;
    @BindView(R.id.trip_taxi_location_end)
    TextView mTripTaxiLocationEnd;

    /**
     * Kept from the constructor so that bindTo can load drawables from the context's resources.
     */
    public Context mContext;

    public TripTaxiViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_trip_taxi);
        mContext = context;
        // Sets the @BindView fields from itemView, and bindTo dereferences every one of them, so
        // this has to run before any bind.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(int position, TripTaxi value) {
        // Only driver records can reach the truck layout; non-driver records always take the
        // start-and-destination path below.
        if (value.isDriver) {
            // Example: isDriver true, type 4 and a start that is null or "" gives the truck
            // layout. Type 4 with a non-empty start, or any other type, falls through to the else
            // branch.
            if (value.type == 4 && TextUtils.isEmpty(value.start)) {
                Drawable sizeDrawable = mContext.getResources().getDrawable(R.mipmap.get_ic_truck_size);
                // setCompoundDrawables draws only within a drawable's existing bounds, so each
                // drawable is first given its minimum width and height.
                sizeDrawable.setBounds(0, 0, sizeDrawable.getMinimumWidth(), sizeDrawable.getMinimumHeight());
                Drawable timeDrawable = mContext.getResources().getDrawable(R.mipmap.get_ic_truck_time);
                timeDrawable.setBounds(0, 0, timeDrawable.getMinimumWidth(), timeDrawable.getMinimumHeight());

                mTripTaxiLocationStart.setCompoundDrawables(sizeDrawable, null, null, null);
                mTripTaxiLocationStart.setText(value.truckSize());
                mTripTaxiLocationEnd.setCompoundDrawables(timeDrawable, null, null, null);
                mTripTaxiLocationEnd.setText(value.truckTime());
                // Summary, status and date are set the same way in all three paths; only the two
                // location lines and their icons differ.
                mTripSummary.setText(value.tripType());
                mTripTaxiStatus.setText(value.tripStatus());
                mTripTaxiDate.setText(DateConvertUtils.convertDateUnixToString(value.createdAt));
            } else {
                Drawable startDrawable = mContext.getResources().getDrawable(R.mipmap.ic_passengers_inside_start);
                startDrawable.setBounds(0, 0, startDrawable.getMinimumWidth(), startDrawable.getMinimumHeight());
                Drawable endDrawable = mContext.getResources().getDrawable(R.mipmap.ic_passengers_inside_finish);
                endDrawable.setBounds(0, 0, endDrawable.getMinimumWidth(), endDrawable.getMinimumHeight());

                mTripTaxiLocationStart.setCompoundDrawables(startDrawable, null, null, null);
                mTripTaxiLocationStart.setText(value.start);
                mTripTaxiLocationEnd.setCompoundDrawables(endDrawable, null, null, null);
                mTripTaxiLocationEnd.setText(value.destination);
                mTripSummary.setText(value.tripType());
                mTripTaxiStatus.setText(value.tripStatus());
                mTripTaxiDate.setText(DateConvertUtils.convertDateUnixToString(value.createdAt));
            }
        } else {
            Drawable startDrawable = mContext.getResources().getDrawable(R.mipmap.ic_passengers_inside_start);
            startDrawable.setBounds(0, 0, startDrawable.getMinimumWidth(), startDrawable.getMinimumHeight());
            Drawable endDrawable = mContext.getResources().getDrawable(R.mipmap.ic_passengers_inside_finish);
            endDrawable.setBounds(0, 0, endDrawable.getMinimumWidth(), endDrawable.getMinimumHeight());

            mTripTaxiLocationStart.setCompoundDrawables(startDrawable, null, null, null);
            mTripTaxiLocationStart.setText(value.start);
            mTripTaxiLocationEnd.setCompoundDrawables(endDrawable, null, null, null);
            mTripTaxiLocationEnd.setText(value.destination);
            mTripSummary.setText(value.tripType());
            mTripTaxiStatus.setText(value.tripStatus());
            mTripTaxiDate.setText(DateConvertUtils.convertDateUnixToString(value.createdAt));
        }
    }

}
