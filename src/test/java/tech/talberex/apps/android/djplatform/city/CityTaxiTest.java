/*
 * Drives the passenger's in-city taxi screens under Robolectric. A test backend stands in for the
 * server, and the driver's steps are posted to it as backend calls between screen actions. Most
 * tests start from openCityTaxi, which reaches the screen through the home screen as a person
 * would. chooseDestination fills the destination by running the place search screen and handing
 * its result back by hand. After each step the tests check the order's status in the backend
 * store: 0 while waiting, 4 once finished, 5 once paid, 6 once rated and 7 once cancelled.
 */
package tech.talberex.apps.android.djplatform.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CancelReasonActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CityEndActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CityTaxiActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.ConfirmPaymentActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.PaymentSuccessActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.PricingRulesActivity;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.push.PushJobsTest;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ReChargeActivity;

/** The passenger's in-city taxi, from the home tile to payment and rating; the driver acts through the backend. */
@RunWith(RobolectricTestRunner.class)
public class CityTaxiTest {

    @Before
    public void setUp() {
        Rig.begin();
    }

    @After
    public void tearDown() {
        Rig.end();
    }

    @Test
    public void anOrderIsTakenDrivenPaidFromTheBalanceAndRated() {
        Store.User driver = Rig.driver("13210000001");
        Store.User me = Rig.account("13200000001");
        // Set high enough to cover the fare, because payment later takes the first row and the
        // balance is expected to drop by exactly the amount due.
        me.balance = 100000;
        TestSupport.signIn(me.username);

        CityTaxiActivity taxi = openCityTaxi();
        chooseDestination(taxi, "春熙路");
        // Waits for two things: the submit button to be visible, and the price label to begin with
        // "约 ", which is the form the estimate takes once it is shown.
        Rig.waitFor(() -> taxi.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE
                && Rig.text(taxi, R.id.actv_passengers_points).startsWith("约 "));
        Rig.tap(taxi, R.id.actv_passengers_rule);
        WebView rules = Rig.follow(taxi, PricingRulesActivity.class).findViewById(R.id.passenger_webview);
        // The rules page is loaded for the current city, with the city name URL-encoded in the
        // query.
        assertTrue(shadowOf(rules).getLastLoadedUrl().endsWith("rule/local?city=" + Uri.encode("成都市")));

        // Choosing the car type behind acrb_choose_car_c must change the estimate, and the order
        // is later expected to carry that second estimate.
        String economy = Rig.text(taxi, R.id.actv_passengers_points);
        Rig.tap(taxi, R.id.acrb_choose_car_c);
        String business = Rig.text(taxi, R.id.actv_passengers_points);
        assertTrue(!business.equals(economy));

        Rig.tap(taxi, R.id.btn_submit);
        // Waits for the backend to hold an order for this passenger in status 0, the waiting state
        // that the toolbar title then shows.
        Rig.waitFor(() -> Rig.lastOrder(me) != null && Rig.lastOrder(me).status == 0);
        Store.Trip order = Rig.lastOrder(me);
        assertEquals("春熙路", order.destination);
        // The label turns the fare from hundredths into two decimals; for example, a tripFee of
        // 2350 gives "约 23.50 元".
        assertEquals(business, "约 " + String.format("%.2f", order.tripFee / 100.0) + " 元");
        assertEquals("等待接驾", Rig.text(taxi, R.id.passenger_tv_toolbar));

        // Each driver step goes straight to the backend. The advance of 30 seconds that follows
        // lets the screen's timed work run before the new status text is awaited.
        Rig.call(driver, "POST", "driver/local/accept", "id", order.id);
        Rig.advance(30);
        Rig.waitFor(() -> Rig.text(taxi, R.id.passengers_taxi_status).equals("司机已经接受你的行程"));
        assertEquals("李师傅", Rig.text(taxi, R.id.passengers_taxi_name));
        Rig.call(driver, "POST", "driver/local/arrive", "id", order.id);
        Rig.advance(30);
        Rig.waitFor(() -> Rig.text(taxi, R.id.passengers_taxi_status).equals("司机已经到达,请您上车"));
        Rig.call(driver, "POST", "driver/local/start", "id", order.id);
        Rig.advance(30);
        Rig.waitFor(() -> Rig.text(taxi, R.id.passengers_taxi_status).equals("行程正在进行"));
        // Finishing with a distance of 5.2 must move the passenger on to payment confirmation,
        // which is followed from the taxi screen.
        Rig.call(driver, "POST", "driver/local/finish", "id", order.id, "distance", 5.2);
        Rig.advance(30);

        ConfirmPaymentActivity confirm = Rig.follow(taxi, ConfirmPaymentActivity.class);
        assertTrue(TestSupport.describe(confirm).contains("李师傅"));
        Rig.tap(confirm, R.id.passenger_btn_sure_pay);
        // The first payment row pays from the balance, so the test then expects status 5 and a
        // balance lowered by the real_pay the backend recorded.
        Rig.tapRow(confirm.findViewById(R.id.passenger_bottom_sheet_list), 0);
        PaymentSuccessActivity paid = Rig.follow(confirm, PaymentSuccessActivity.class);
        long due = ((Number) order.payment.get("real_pay")).longValue();
        assertEquals(5, order.status);
        assertEquals(100000 - due, me.balance);

        ((RatingBar) paid.findViewById(R.id.passengers_rating_bar)).setRating(4);
        ((Toolbar) paid.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_ok, 0);
        // Rating 4 and confirming from the toolbar must return to MainActivity and store status 6
        // together with that score.
        Rig.started(paid, MainActivity.class);
        assertEquals(6, order.status);
        assertEquals(4, order.score);
    }

    @Test
    public void anOrderIsCancelledWithAReasonAfterTheDriverTookIt() {
        Store.User driver = Rig.driver("13210000002");
        Store.User me = Rig.account("13200000002");
        TestSupport.signIn(me.username);
        // The order is published and accepted before the screen opens, so the screen must show the
        // accepted trip as soon as it starts.
        Store.Trip order = Rig.publish(me);
        Rig.call(driver, "POST", "driver/local/accept", "id", order.id);

        CityTaxiActivity taxi = openCityTaxi();
        Rig.waitFor(() -> Rig.text(taxi, R.id.passengers_taxi_status).equals("司机已经接受你的行程"));
        Rig.tap(taxi, R.id.passenger_tv_toolbar_menu);
        // The toolbar menu item first opens a warning dialog; only its confirm button leads on to
        // the reasons screen.
        Dialog warning = ShadowDialog.getLatestDialog();
        Rig.tap(warning.findViewById(R.id.passenger_dialog_sure));
        CancelReasonActivity reasons = Rig.follow(taxi, CancelReasonActivity.class);
        Rig.tapRow(reasons.findViewById(R.id.passenger_cancel_reason_rv), 1);
        ((Toolbar) reasons.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sure, 0);
        Rig.started(reasons, MainActivity.class);
        assertEquals(7, order.status);
        // The stored reason must be the second entry of the cancel_reason array, matching the row
        // tapped at index 1.
        assertEquals(reasons.getResources().getStringArray(R.array.cancel_reason)[1], order.cancelReason);
    }

    @Test
    public void theWaitPushesTheOrderToNearbyDriversThenRunsOutAndCancels() {
        Store.User near = Rig.driver("13210000003");
        Rig.onDuty(near);
        Store.User me = Rig.account("13200000003");
        TestSupport.signIn(me.username);
        Store.Trip order = Rig.publish(me);

        CityTaxiActivity taxi = openCityTaxi();
        assertEquals("等待接驾", Rig.text(taxi, R.id.passenger_tv_toolbar));
        // At 95 s a nearby driver on duty must already have been offered the order while it is
        // still in status 0. 25 s more makes 120 s, when the order is expected to be cancelled
        // with a reason that mentions two minutes, and the title to return to its starting text.
        Rig.advance(95);
        Rig.waitFor(() -> order.offered.contains(near.id));
        assertEquals(0, order.status);
        Rig.advance(25);
        Rig.waitFor(() -> order.status == 7);
        assertTrue(order.cancelReason.contains("两分钟"));
        Rig.waitFor(() -> Rig.text(taxi, R.id.passenger_tv_toolbar).equals("市内打车"));
    }

    @Test
    public void afterTheWaitRunsOutANewOrderCanBePlacedOnTheSameScreen() {
        Store.User me = Rig.account("13200000008");
        TestSupport.signIn(me.username);
        Store.Trip order = Rig.publish(me);
        CityTaxiActivity taxi = openCityTaxi();
        // After the 120 s timeout cancels the order, 20 more seconds pass to show the screen stays
        // open. The assertion's message is the latest toast text, so a failure shows what the
        // screen last said.
        Rig.advance(120);
        Rig.waitFor(() -> order.status == 7 && Rig.text(taxi, R.id.passenger_tv_toolbar).equals("市内打车"));
        Rig.advance(20);
        assertFalse(ShadowToast.getTextOfLatestToast(), taxi.isFinishing());

        chooseDestination(taxi, "春熙路");
        Rig.waitFor(() -> Rig.text(taxi, R.id.actv_passengers_points).startsWith("约 "));
        Rig.tap(taxi, R.id.btn_submit);
        // A different id proves that a new order was placed rather than the old one being shown
        // again.
        Rig.waitFor(() -> Rig.lastOrder(me).id != order.id);
        assertEquals(0, Rig.lastOrder(me).status);
        assertEquals("等待接驾", Rig.text(taxi, R.id.passenger_tv_toolbar));
        Rig.call(me, "POST", "passenger/local/cancel", "id", Rig.lastOrder(me).id, "reason", "行程有变");
    }

    @Test
    public void submittingBeforeThePriceArrivesAsksToWaitForIt() {
        Store.User me = Rig.account("13200000009");
        TestSupport.signIn(me.username);
        CityTaxiActivity taxi = openCityTaxi();
        chooseDestination(taxi, "春熙路");
        // performClick is called directly instead of Rig.tap, so the HUD is read straight after
        // the click, before the estimate is waited for. That early submit must create no order.
        taxi.findViewById(R.id.btn_submit).performClick();
        assertEquals("正在获取价格预算", hudText());
        Rig.waitFor(() -> Rig.text(taxi, R.id.actv_passengers_points).startsWith("约 "));
        assertEquals(null, Rig.lastOrder(me));
        assertFalse(taxi.isFinishing());
    }

    @Test
    public void withoutADestinationNoCarCanBeCalled() {
        Store.User me = Rig.account("13200000004");
        TestSupport.signIn(me.username);
        CityTaxiActivity taxi = openCityTaxi();
        assertEquals(View.GONE, taxi.findViewById(R.id.btn_submit).getVisibility());
        Rig.tap(taxi, R.id.ultv_city_taxi_end);
        ShadowActivity.IntentForResult asked = shadowOf(taxi).getNextStartedActivityForResult();
        // RESULT_CANCELED with no data stands for backing out of the search; the submit button
        // must stay hidden and no order may appear.
        shadowOf(taxi).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        Rig.waitFor(() -> true);
        assertEquals(View.GONE, taxi.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(null, Rig.lastOrder(me));
    }

    @Test
    public void aLowBalanceOffersARechargeAndPingPlusPlusLeavesTheTripUnpaid() {
        Store.User driver = Rig.driver("13210000005");
        Store.User me = Rig.account("13200000005");
        TestSupport.signIn(me.username);
        // All driver steps run on the backend before any screen opens. The finished trip detail is
        // then fetched through the app's own API and passed to ConfirmPaymentActivity as its
        // extra.
        Store.Trip order = Rig.publish(me);
        for (String step : new String[]{"accept", "arrive", "start"}) {
            Rig.call(driver, "POST", "driver/local/" + step, "id", order.id);
        }
        Rig.call(driver, "POST", "driver/local/finish", "id", order.id, "distance", 3.0);
        PassengerOrder finished = ApiService.getInstance().createApiService(PassengerCityApi.class)
                .getTripDetail(order.id).toBlocking().first();
        ConfirmPaymentActivity confirm = Rig.open(ConfirmPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmPaymentActivity.class)
                        .putExtra(ConfirmPaymentActivity.CONFIRM_PAY, finished));
        RecyclerView ways = confirm.findViewById(R.id.passenger_bottom_sheet_list);

        // Row 0 pays from the balance. This account's balance is never set, and the test expects a
        // recharge dialog whose confirm button opens ReChargeActivity, with the trip left unpaid
        // in status 4.
        Rig.tapRow(ways, 0);
        Rig.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.passenger_dialog_sure) != null);
        Rig.tap(ShadowDialog.getLatestDialog().findViewById(R.id.passenger_dialog_sure));
        Rig.started(confirm, ReChargeActivity.class);
        assertEquals(4, order.status);

        // Row 1 is expected to fail with the payment_unavailable HUD text, start no screen and
        // leave the order in status 4.
        Rig.tapRow(ways, 1);
        Rig.waitFor(() -> "支付失败:payment_unavailable".equals(hudText()));
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
        assertEquals(4, order.status);
    }

    @Test
    public void theDriverCancellingSendsThePassengerHome() {
        Store.User driver = Rig.driver("13210000006");
        Store.User me = Rig.account("13200000006");
        TestSupport.signIn(me.username);
        Store.Trip order = Rig.publish(me);
        CityTaxiActivity taxi = openCityTaxi();
        Rig.call(driver, "POST", "driver/local/accept", "id", order.id);
        Rig.advance(30);
        Rig.waitFor(() -> Rig.text(taxi, R.id.passengers_taxi_status).equals("司机已经接受你的行程"));

        Rig.call(driver, "POST", "driver/local/cancel", "id", order.id);
        // Within 10 seconds the taxi screen must notice the driver's cancel, show its toast, start
        // MainActivity and finish.
        Rig.advance(10);
        Rig.started(taxi, MainActivity.class);
        assertEquals("司机取消了订单", ShadowToast.getTextOfLatestToast());
        assertTrue(taxi.isFinishing());
    }

    @Test
    public void theAcceptPushFillsTheDriverCardOnceTheTripDetailArrives() {
        Store.User driver = Rig.driver("13210000007");
        Store.User me = Rig.account("13200000007");
        TestSupport.signIn(me.username);
        Store.Trip order = Rig.publish(me);
        CityTaxiActivity taxi = openCityTaxi();
        // The clock is not advanced here, so the driver's name must arrive through the push and
        // the trip detail it leads to.
        Rig.call(driver, "POST", "driver/local/accept", "id", order.id);
        PushJobsTest.push(1, order.id);
        Rig.waitFor(() -> Rig.text(taxi, R.id.passengers_taxi_name).equals("李师傅"));
    }

    /** The text of the heads-up message shown last. */
    static String hudText() {
        // Returns null when no dialog has been shown or the latest one is no longer showing, so
        // callers can poll until the HUD appears.
        Dialog hud = ShadowDialog.getLatestDialog();
        if (hud == null || !hud.isShowing()) return null;
        StringBuilder out = new StringBuilder();
        // Joins the text of every TextView under the window, depth first and with no separator;
        // for example, a title "A" above a message "B" gives "AB".
        collect(hud.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Appends a view's own text before its children's text, so the result follows the tree order
     * of the views.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** From the passenger tab's in-city tile, as a person opens it. */
    static CityTaxiActivity openCityTaxi() {
        // A null intent opens MainActivity the way the launcher does. Tapping the in-city tile
        // must then start CityTaxiActivity, which follow checks and opens.
        Activity main = Rig.open(MainActivity.class, null);
        Rig.tap(main, R.id.container_innerTaxi);
        return Rig.follow(main, CityTaxiActivity.class);
    }

    /** Searches the destination on CityEndActivity and picks its first place. */
    static void chooseDestination(CityTaxiActivity taxi, String words) {
        Rig.tap(taxi, R.id.ultv_city_taxi_end);
        // Robolectric only records an intent started for a result. The search screen is opened
        // with that same intent, and its result is handed back to the taxi screen at the end.
        ShadowActivity.IntentForResult asked = shadowOf(taxi).getNextStartedActivityForResult();
        assertEquals(CityEndActivity.class.getName(), asked.intent.getComponent().getClassName());
        CityEndActivity end = Rig.open(CityEndActivity.class, asked.intent);
        ((EditText) end.findViewById(R.id.passenger_input_actv_end)).setText(words);
        // Picking the first result row must finish the search screen with its result already set.
        Rig.tapRow(end.findViewById(R.id.passenger_city_end_rv), 0);
        assertTrue(end.isFinishing());
        shadowOf(taxi).receiveResult(asked.intent, shadowOf(end).getResultCode(), shadowOf(end).getResultIntent());
    }
}
