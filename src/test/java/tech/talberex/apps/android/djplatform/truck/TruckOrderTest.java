/*
 * Robolectric tests that drive the passenger's truck screens through real activities, starting
 * from MainActivity's truck tile, and then check the backend Store's trips and users. Each test
 * signs in its own passenger and driver accounts, so the tests do not share orders. Most flows run
 * from the publish screen to the driver list, from the pre-taxi screen through prepay, payment and
 * success, or from the publish list to cancel. Store fields are changed and read while holding
 * Trucks.store() as a lock. Some waits read private activity fields by reflection through field(),
 * so renaming those fields breaks the tests.
 */
package tech.talberex.apps.android.djplatform.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.talberex.apps.android.djplatform.truck.Trucks.click;
import static tech.talberex.apps.android.djplatform.truck.Trucks.dialog;
import static tech.talberex.apps.android.djplatform.truck.Trucks.field;
import static tech.talberex.apps.android.djplatform.truck.Trucks.follow;
import static tech.talberex.apps.android.djplatform.truck.Trucks.later;
import static tech.talberex.apps.android.djplatform.truck.Trucks.main;
import static tech.talberex.apps.android.djplatform.truck.Trucks.next;
import static tech.talberex.apps.android.djplatform.truck.Trucks.row;
import static tech.talberex.apps.android.djplatform.truck.Trucks.trip;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.driver.api.TruckApi;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.PaymentSuccessActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideCityEndActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckDriverListActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckMyPublishActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckPaymentActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckPreTaxiActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckPublishActivity;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.api.PassengerTruckApi;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;

/**
 * The passenger's truck orders, from the passenger tab's truck tile. (Picking a driver's
 * published free time is in TruckTripTest, after the driver publishes it.)
 */
@RunWith(RobolectricTestRunner.class)
public class TruckOrderTest {

    @Before
    public void clicksAnswer() {
        TestSupport.clicksAnswer();
    }

    /**
     * later(0) runs before TestSupport.end(), the same teardown order the driver-side suite uses.
     */
    @After
    public void settle() {
        later(0);
        TestSupport.end();
    }

    @Test
    public void passengerPublishesTruckOrder() {
        MainActivity main = main("13500000001");
        // follow taps the truck tile and requires the screen it opens to be TruckPublishActivity;
        // a passenger with a live truck order lands elsewhere, as later tests show.
        TruckPublishActivity publish = follow(main, main.findViewById(R.id.container_trunk), TruckPublishActivity.class);
        RecyclerView sizes = publish.findViewById(R.id.truck_publish_bottom_sheet_detail);
        // The size list fills asynchronously, so tapping row(sizes, 0) before this wait would find
        // no row to tap.
        TestSupport.waitFor(() -> sizes.getAdapter().getItemCount() > 0);
        // In this list, as these steps use it, row 1 picks the end, row 2 the date and time, and
        // row 3 opens the size sheet.
        RecyclerView rows = publish.findViewById(android.R.id.list);

        // Nothing to publish before there is a price.
        click(publish.findViewById(R.id.truck_publish_support_button));
        // With no end, time or size chosen, the support button shows a dialog instead of
        // publishing; dialog() also serves as the failure message.
        assertTrue(dialog(), dialog().contains("请输入起点,终点以及,货车尺寸"));

        row(rows, 1);
        // The end row starts LongRideCityEndActivity, and its result is handed back with the
        // extras the publish screen reads: result_end, double_latitude and double_longitude.
        Intent end = Trucks.started(publish);
        assertEquals(LongRideCityEndActivity.class.getName(), end.getComponent().getClassName());
        shadowOf(publish).receiveResult(end, Activity.RESULT_OK, new Intent().putExtra("result_end", "成都东站")
                .putExtra("double_latitude", 30.6290).putExtra("double_longitude", 104.1410));
        // The date step waits until the route for the new end has been planned, which shows in the
        // private mRoutePlanResult field.
        TestSupport.waitFor(() -> field(publish, "mRoutePlanResult") != null);

        // Only a date within 5 days can be chosen.
        Calendar day = Calendar.getInstance();
        // Example: today plus 8 days lies outside the 5-day window, so confirming it must raise
        // the window dialog rather than the time picker.
        day.add(Calendar.DAY_OF_MONTH, 8);
        row(rows, 2);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(dialog(), dialog().contains("只能选择5天之内的时间"));

        // 8 - 7 leaves the date at tomorrow, inside the window, so this confirmation is accepted
        // and a TimePickerDialog follows.
        day.add(Calendar.DAY_OF_MONTH, -7);
        row(rows, 2);
        date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // The cast holds only if the date was accepted; a rejected date leaves the last dialog an
        // alert instead.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));

        row(rows, 3);
        // A truck type, then the first size, then truck_publish_ok to confirm; the confirmation
        // starts the price request.
        click(publish.findViewById(R.id.acrb_choose_car_c));
        row(sizes, 0);
        click(publish.findViewById(R.id.truck_publish_ok));
        TextView price = publish.findViewById(R.id.truck_publish_pay_money);
        // The price label shows its zero text until the price answers, so waiting for it to change
        // means a fee is in place.
        TestSupport.waitFor(() -> !price.getText().toString().equals("约 0.00 元"));
        // Prints the screen's description for diagnosis only; nothing is asserted on it.
        System.out.println(TestSupport.describe(publish));

        click(publish.findViewById(R.id.truck_publish_support_button));
        // With a price set, the support button now asks for confirmation, and
        // passenger_dialog_sure publishes and opens the driver list with the new trip's id.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.passenger_dialog_sure));
        Intent list = Trucks.started(publish);
        assertEquals(TruckDriverListActivity.class.getName(), list.getComponent().getClassName());
        // trip() fetches the stored trip by id; the -1 default shows up as a failed lookup if
        // TRUCK_ID is missing.
        Store.Trip order = trip(list.getIntExtra(TruckDriverListActivity.TRUCK_ID, -1));
        assertEquals(4, order.type);
        assertEquals(0, order.status);
        assertEquals("成都东站", order.destination);
        // Calendar.getInstance() carried the current seconds and milliseconds, so they are zeroed
        // to match the 09:30 chosen in the picker before converting to whole seconds.
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 30);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Example: the chosen day at 09:30:00.000 in milliseconds, divided by 1000, must equal the
        // stored time, which is kept in seconds.
        assertEquals(day.getTimeInMillis() / 1000, order.time);
        // tripFee is kept in hundredths; for example, 12345 formats as 123.45, which must appear
        // in the shown price.
        assertTrue(price.getText().toString(), price.getText().toString().contains(
                String.format("%.2f", order.tripFee / 100.0)));
    }

    @Test
    public void aNewEndIsPricedAgainAndTheOrderKeepsTheConfirmedSize() {
        MainActivity main = main("13500000008");
        TruckPublishActivity publish = follow(main, main.findViewById(R.id.container_trunk), TruckPublishActivity.class);
        RecyclerView sizes = publish.findViewById(R.id.truck_publish_bottom_sheet_detail);
        TestSupport.waitFor(() -> sizes.getAdapter().getItemCount() > 0);
        RecyclerView rows = publish.findViewById(android.R.id.list);
        TextView price = publish.findViewById(R.id.truck_publish_pay_money);
        // The first end is priced with a confirmed size, and that price is kept as near for
        // comparison.
        end(publish, rows, "成都东站", 30.6290, 104.1410);
        row(rows, 3);
        click(publish.findViewById(R.id.acrb_choose_car_c));
        row(sizes, 0);
        click(publish.findViewById(R.id.truck_publish_ok));
        TestSupport.waitFor(() -> !price.getText().toString().equals("约 0.00 元"));
        String near = price.getText().toString();

        // Only the end changes here; the wait passes once the label differs from near, so the new
        // end is priced again with the size already confirmed.
        end(publish, rows, "重庆北站", 29.6070, 106.5510);
        TestSupport.waitFor(() -> !price.getText().toString().equals(near));
        row(rows, 3);
        row(sizes, 1); // another size tapped, then the sheet cancelled
        // Cancel closes the sheet without confirming the size tapped in row 1.
        click(publish.findViewById(R.id.truck_publish_cancel));
        click(publish.findViewById(R.id.truck_publish_support_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.passenger_dialog_sure));
        Store.Trip order = trip(Trucks.started(publish).getIntExtra(TruckDriverListActivity.TRUCK_ID, -1));
        // The order still carries size id 3, the one confirmed from row 0, and the shown price
        // matches the stored fee, so neither was taken from the cancelled tap.
        assertEquals(3, order.truckSizeId);
        assertTrue(price.getText().toString(), price.getText().toString().contains(
                String.format("%.2f", order.tripFee / 100.0)));
    }

    /**
     * The started picker intent is taken before the result is delivered, because Robolectric's
     * receiveResult matches a result to the intent that started the request.
     */
    private static void end(TruckPublishActivity publish, RecyclerView rows, String place, double lat, double lng) {
        row(rows, 1);
        Intent picker = Trucks.started(publish);
        // the price that the tap asks for answers while the picker is open
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("result_end", place).putExtra("double_latitude", lat).putExtra("double_longitude", lng));
    }

    @Test
    public void acceptedTruckOrderIsPrepaidThenPaidAndRated() {
        String passenger = "13500000002", driver = "13510000002";
        // A published free time and an order exist before selectDriver is called directly through
        // the passenger API, blocking until its first response.
        int free = Trucks.freeTime(driver);
        int id = Trucks.order(passenger).id;
        ApiService.getInstance().createApiService(PassengerTruckApi.class).selectDriver(free).toBlocking().first();
        Store.User me = Trucks.user(passenger), him = Trucks.user(driver);
        // The balance is set while holding the store's lock, the same monitor the other store
        // reads and writes here use.
        synchronized (Trucks.store()) {
            me.balance = 100000;
        }
        // The fee and the driver's cash are read before any payment so the sums below can be
        // checked.
        long fee = trip(id).tripFee, cash = him.cash;

        MainActivity main = main(passenger);
        TruckPreTaxiActivity pre = follow(main, main.findViewById(R.id.container_trunk), TruckPreTaxiActivity.class);
        TextView name = pre.findViewById(R.id.truck_pre_name);
        // The driver's name appears only once the order is loaded, so the pay tap is not made on
        // an empty screen.
        TestSupport.waitFor(() -> name.getText().toString().equals("张师傅"));
        click(pre.findViewById(R.id.truck_pre_pay));
        RecyclerView ways = pre.findViewById(R.id.truck_pre_bottom_recycle);
        TestSupport.waitFor(() -> ways.getVisibility() == View.VISIBLE);
        // Row 0 pays from balance; the shortfall test below shows this way is checked against the
        // balance.
        row(ways, 0);
        TextView due = pre.findViewById(R.id.truck_pre_text);
        TestSupport.waitFor(() -> due.getText().toString().equals("支付剩余车费"));
        // Prepay is half the fee with integer division: a fee of 3001 gives 1500, leaving a
        // balance of 98500.
        assertEquals(2, trip(id).status);
        assertEquals(fee / 2, trip(id).prePay);
        assertEquals(100000 - fee / 2, me.balance);

        // The driver loads and delivers the goods.
        Trucks.driver(driver);
        TruckApi truck = ApiService.getInstance().createApiService(TruckApi.class);
        truck.startTruckTrip(id).toBlocking().first();
        truck.finishTruckTrip(id).toBlocking().first();
        TestSupport.signIn(passenger);

        // After prepay and a finished trip, the pay button opens TruckPaymentActivity instead of
        // the ways sheet.
        click(pre.findViewById(R.id.truck_pre_pay));
        TruckPaymentActivity payment = next(pre, TruckPaymentActivity.class);
        click(payment.findViewById(R.id.truck_sure_pay));
        row(payment.findViewById(R.id.truck_bottom_sheet_list), 0);
        PaymentSuccessActivity done = next(payment, PaymentSuccessActivity.class);
        assertEquals(5, trip(id).status);
        // The payment charges fee - fee/2, so the balance ends at 100000 - fee (for 3001: 98500 -
        // 1501 = 97000), and the driver's cash grows by the whole fee.
        assertEquals(100000 - fee, me.balance);
        assertEquals(cash + fee, him.cash);

        ((Toolbar) done.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_ok, 0);
        assertEquals(MainActivity.class.getName(), Trucks.started(done).getComponent().getClassName());
        assertEquals(6, trip(id).status);
    }

    @Test
    public void vanSizeShowsInMetresWithTheFraction() {
        String passenger = "13500000007", driver = "13510000007";
        // The order is made with the extra argument 2; its size is shown with the decimals kept in
        // both screens checked below.
        int id = Trucks.order(passenger, 2).id;
        Trucks.accept(driver, id);
        MainActivity main = main(passenger);
        TruckPreTaxiActivity pre = follow(main, main.findViewById(R.id.container_trunk), TruckPreTaxiActivity.class);
        TextView size = pre.findViewById(R.id.passengers_taxi_brands);
        TestSupport.waitFor(() -> size.getText().length() > 0);
        assertTrue(size.getText().toString(), size.getText().toString().contains(" 2.4m*1.5m*1.3m"));

        Trucks.driver(driver);
        TruckApi truck = ApiService.getInstance().createApiService(TruckApi.class);
        truck.startTruckTrip(id).toBlocking().first();
        truck.finishTruckTrip(id).toBlocking().first();
        TestSupport.signIn(passenger);
        click(pre.findViewById(R.id.truck_pre_pay));
        TruckPaymentActivity payment = next(pre, TruckPaymentActivity.class);
        // The payment screen shows only the first two measurements, while the pre-taxi screen
        // shows all three.
        assertEquals("2.4m*1.5m", ((TextView) payment.findViewById(R.id.truck_brands_pay)).getText().toString());
    }

    @Test
    public void passengerCancelsPublishedTruckOrder() {
        String passenger = "13500000003";
        int id = Trucks.order(passenger, 2).id;
        MainActivity main = main(passenger);
        // With a published order and no driver yet, the truck tile leads to the driver list, whose
        // menu opens the passenger's own publish.
        TruckDriverListActivity list = follow(main, main.findViewById(R.id.container_trunk), TruckDriverListActivity.class);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_my_publish));
        TruckMyPublishActivity mine = next(list, TruckMyPublishActivity.class);
        RecyclerView detail = mine.findViewById(R.id.truck_my_publish_list);
        TestSupport.waitFor(() -> detail.getAdapter().getItemCount() > 0);
        assertTrue(TestSupport.describe(mine), TestSupport.describe(mine).contains("mx1.3m"));

        ((Toolbar) mine.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_cancel, 0);
        later(1);
        assertNull(shadowOf(mine).getNextStartedActivity());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(mine.findViewById(R.id.truck_my_publish_bottom_sheet)).getState());
        // Confirming with no reason chosen only shows a dialog, and the trip stays at status 0.
        click(mine.findViewById(R.id.truck_my_publish_ok));
        assertTrue(dialog(), dialog().contains("请选择取消原因"));
        assertEquals(0, trip(id).status);

        row(mine.findViewById(R.id.truck_my_publish_bottom), 1);
        click(mine.findViewById(R.id.truck_my_publish_ok));
        TestSupport.waitFor(mine::isFinishing);
        assertEquals(7, trip(id).status);
        // The stored reason is the text at index 1 of cancel_reason, the same index as the row
        // tapped.
        assertEquals(mine.getResources().getStringArray(R.array.cancel_reason)[1], trip(id).cancelReason);
    }

    @Test
    public void prepayShortOfBalanceOffersRechargeAndPingppLeavesItUnpaid() {
        String passenger = "13500000004";
        int id = Trucks.order(passenger).id;
        Trucks.accept("13510000004", id);
        MainActivity main = main(passenger);
        TruckPreTaxiActivity pre = follow(main, main.findViewById(R.id.container_trunk), TruckPreTaxiActivity.class);
        // The pay tap needs the order in mPassengerOrder; tapping earlier has no order to prepay.
        TestSupport.waitFor(() -> field(pre, "mPassengerOrder") != null);
        click(pre.findViewById(R.id.truck_pre_pay));
        RecyclerView ways = pre.findViewById(R.id.truck_pre_bottom_recycle);
        TestSupport.waitFor(() -> ways.getVisibility() == View.VISIBLE);

        row(ways, 0);
        // The default balance does not cover the prepay, so row 0 offers recharge; the cancel
        // button dismisses that offer without paying.
        TestSupport.waitFor(() -> dialog().contains("你的余额不足"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.passenger_dialog_cancel));

        row(ways, 1);
        TestSupport.waitFor(() -> dialog().contains("支付失败"));
        // After the second way fails, nothing has changed: status is still 1 and prePay still 0.
        assertEquals(1, trip(id).status);
        assertEquals(0, trip(id).prePay);
    }

    @Test
    public void driverCanBePickedOnlyWhileFreeAndWithinTheWindow() {
        String passenger = "13500000005", other = "13500000006", driver = "13510000005";
        int free = Trucks.freeTime(driver);
        int id = Trucks.order(passenger).id;
        // The other passenger also needs an order of their own to select the driver with.
        Trucks.order(other);
        MainActivity main = main(passenger);
        TruckDriverListActivity list = follow(main, main.findViewById(R.id.container_trunk), TruckDriverListActivity.class);
        RecyclerView drivers = list.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> drivers.getAdapter().getItemCount() > 0);
        later(1);

        // Another passenger books the driver first.
        TestSupport.signIn(other);
        // The other passenger takes the free time through the API while the first passenger's list
        // still shows it.
        ApiService.getInstance().createApiService(PassengerTruckApi.class).selectDriver(free).toBlocking().first();
        TestSupport.signIn(passenger);
        TextView select = Trucks.pick(drivers, free);
        click(select);
        // Picking the taken free time still closes the list, but the passenger's trip stays at
        // status 0.
        TestSupport.waitFor(list::isFinishing);
        assertEquals(0, trip(id).status);

        // Past the 100-second window the drivers can no longer be picked.
        int another = Trucks.freeTime("13510000006");
        // The truckTime start is written as 150000 ms (150 s) ago, past the 100-second window;
        // commit() writes synchronously, so the list opened next reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("truckTime", 0).edit().putString("truckTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 150000))).commit();
        main = main(passenger);
        list = follow(main, main.findViewById(R.id.container_trunk), TruckDriverListActivity.class);
        RecyclerView late = list.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> late.getAdapter().getItemCount() > 0);
        later(1);
        // Past the window the countdown shows its waiting text, and picking does nothing: status
        // stays 0 and the list stays open.
        assertEquals("请等待司机接单", ((TextView) list.findViewById(R.id.count_down)).getText().toString());
        click(Trucks.pick(late, another));
        later(1);
        assertEquals(0, trip(id).status);
        assertFalse(list.isFinishing());
    }
}
