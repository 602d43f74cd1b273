/*
 * Tests what an approved driver can do next. certify() stores approvals through the app's
 * DriverApproveApi, and trip() puts trips straight into the backend Store. The tests then tap
 * driver-tab tiles and check which activity MainActivity starts. They also reach the personal
 * centre through the toolbar, to read the certification status screen and to apply as an agent.
 * Store fields are only written inside synchronized(store) blocks, matching the helpers' reads,
 * and messages are read from the dialog shown last.
 */
package tech.talberex.apps.android.djplatform.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.talberex.apps.android.djplatform.cert.Driving.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import backend.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.ChauffeurDriverActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.InnerCityDetailActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.InnerCityOrdersActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckDriverActivity;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.api.DriverApproveApi;
import tech.talberex.apps.android.djplatform.ui.activity.AllDriverStatusActivity;
import tech.talberex.apps.android.djplatform.ui.activity.DriverPersonalCenterActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LongDriverApproveActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;

/**
 * An approved driver goes to work from the driver tab; the personal centre shows the certifications
 * and offers "become an agent".
 */
@RunWith(RobolectricTestRunner.class)
public class DriverStatusAndWorkTest {

    /** Runs what the last click left queued (ButterKnife re-enables its clicks in a posted task). */
    @After
    public void idle() {
        TestSupport.waitFor(() -> true);
        TestSupport.end();
    }

    /**
     * With all four kinds approved, every tile starts its work activity directly and leaves no
     * dialog showing.
     */
    @Test
    public void eachApprovedTileGoesToItsWorkPage() {
        certify("13600000011", "car", "journey", "truck", "chauffeur");
        MainActivity main = driverTab();
        String[][] tiles = {{"市内快车", InnerCityOrdersActivity.class.getName()}, {"城际约车", RideActivity.class.getName()},
                {"货车", TruckDriverActivity.class.getName()}, {"代驾", ChauffeurDriverActivity.class.getName()}};
        for (String[] tile : tiles) {
            tile(main, tile[0]);
            // peek rather than get leaves the intent in place, so the next line can take it and
            // check its class.
            TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(tile[1], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aRunningTripOrAPublishedRideComesBeforeTheWorkPage() {
        TestSupport.signIn("13600000022");
        certify("13600000021", "car", "journey");
        // Type 0 with status 1 and a passenger is what the home tab reports as a running
        // inner-city order, and what leads to InnerCityDetailActivity.
        Store.Trip trip = trip(13600021, 0, 1, "13600000021", "13600000022");
        MainActivity main = driverTab();
        // the home tab reminds the inner-city driver of the running trip
        TestSupport.waitFor(() -> dialogText().contains("你有正在进行的订单"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals(InnerCityDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // While that trip runs, the intercity tile only shows a refusal and starts nothing. The
        // inner-city tile opens the trip's detail instead of the orders list.
        tile(main, "城际约车");
        TestSupport.waitFor(() -> dialogText().contains("有其他未完成的行程!"));
        assertNull(shadowOf(main).getNextStartedActivity());
        tile(main, "市内快车");
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(InnerCityDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After status 4, the intercity tile no longer refuses. A published pool ride of type 1
        // with no passenger then sends that tile to RideActivity without a dialog.
        synchronized (TestSupport.backend().store) {
            trip.status = 4;
            Store.Trip ride = trip(13600022, 1, 0, "13600000021", null);
            ride.published = true;
            ride.pool = true;
        }
        tile(main, "城际约车");
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(RideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A user with no certification gets a message from the status row. After that, car and truck
     * are approved and an intercity submission is sent with an empty plate, which the screen
     * reports as failed.
     */
    @Test
    public void thePersonalCentreShowsEachCertificationWithItsPhotos() {
        TestSupport.signIn("13600000032");
        DriverPersonalCenterActivity empty = personalCentre(driverTab());
        assertEquals("您还没有提交任何司机认证", clickRowAndRead(empty, "审核状态"));

        certify("13600000031", "car", "truck");
        DriverApproveApi api = ApiService.getInstance().createApiService(DriverApproveApi.class);
        // Unlike certify(), the plate number is empty here; the status screen below shows this one
        // as 城际约车认证失败.
        api.doLongApprove("李四", "13600000031", "", "long-d", "long-dr", "南京", "long-high", "long-commercial")
                .toBlocking().first();
        DriverPersonalCenterActivity centre = personalCentre(driverTab());
        clickRow(centre.findViewById(R.id.account_rv), "审核状态");
        // The status row starts its screen only after an answer, so the test waits for the intent.
        TestSupport.waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
        Activity status = follow(centre, AllDriverStatusActivity.class);
        String shown = TestSupport.describe(status);
        assertTrue(shown, shown.contains("市内打车认证成功") && shown.contains("城际约车认证失败")
                && shown.contains("货车认证成功") && !shown.contains("代驾车主"));
        // certify() sent literal names as photo keys, so the viewer addresses end in those names.
        assertTrue(viewer(status, R.id.car_browse_driving_photo_commercial_insurance).endsWith("/car-commercial"));
        assertTrue(viewer(status, R.id.long_browse_driver_photo_high_insurance).endsWith("/long-high"));
        assertTrue(viewer(status, R.id.long_browse_driver_photo_insurance).endsWith("/long-commercial"));
        assertTrue(viewer(status, R.id.truck_browse_driving_photo_commercial_insurance).endsWith("/truck-commercial"));

        View reEdit = status.findViewById(R.id.long_re_edit);
        assertEquals(View.VISIBLE, reEdit.getVisibility());
        reEdit.performClick();
        // Re-edit finishes the status screen as it starts the intercity form again.
        assertTrue(status.isFinishing());
        follow(status, LongDriverApproveActivity.class);
    }

    /**
     * The balance is in hundredths of a yuan: 1000000 is exactly 10000.00 and is refused, and
     * 1000001 passes, so the limit is strictly greater.
     */
    @Test
    public void becomingAnAgentNeedsABalanceOverTenThousandYuan() {
        TestSupport.signIn("13600000041");
        Store.User user = user("13600000041");
        // user() returns the store's own object, so this write changes what the backend answers,
        // and user.agent below shows the backend's update.
        synchronized (TestSupport.backend().store) {
            user.balance = 1000000;
        }
        DriverPersonalCenterActivity centre = personalCentre(driverTab());
        assertEquals("余额满一万元才能申请成为代理", clickRowAndRead(centre, "成为代理"));
        assertFalse(user.agent);

        synchronized (TestSupport.backend().store) {
            user.balance = 1000001;
        }
        assertEquals("申请成为代理成功", clickRowAndRead(centre, "成为代理"));
        assertTrue(user.agent);
    }

    /** Signs the phone in with approved certifications of the given kinds (sent through the app's API), as the app stores them. */
    private static void certify(String phone, String... kinds) {
        // The first sign-in gives the API calls this phone's account. The user is signed in again
        // after the approvals are stored.
        TestSupport.signIn(phone);
        DriverApproveApi api = ApiService.getInstance().createApiService(DriverApproveApi.class);
        for (String kind : kinds) {
            // Any kind other than car, journey or truck falls to the default branch and sends a
            // chauffeur approval.
            switch (kind) {
                case "car":
                    api.doCarApprove("张三", phone, "浙A12345", "car-d", "car-dr", "杭州", "car-high", "car-commercial")
                            .toBlocking().first();
                    break;
                case "journey":
                    api.doLongApprove("张三", phone, "浙A12345", "long-d", "long-dr", "杭州", "long-high", "long-commercial")
                            .toBlocking().first();
                    break;
                case "truck":
                    api.doTruckDriver("张三", phone, "浙A12345", "truck-d", "truck-dr", 3, "杭州", "truck-high", "truck-commercial")
                            .toBlocking().first();
                    break;
                default:
                    api.doDesignatedDrivers("张三", phone, "330102199001011234", "chauffeur-d", "杭州").toBlocking().first();
            }
        }
        TestSupport.signIn(phone);
    }

    /** A trip of the driver (and passenger) in the backend's store. */
    private static Store.Trip trip(int id, int type, int status, String driver, String passenger) {
        // The trip goes into the map under its id, so reusing an id replaces the earlier trip. Its
        // time is one hour ahead, in seconds.
        Store st = TestSupport.backend().store;
        synchronized (st) {
            Store.Trip t = new Store.Trip();
            t.id = id;
            t.type = type;
            t.status = status;
            t.driverId = user(driver).id;
            t.passengerId = passenger == null ? null : user(passenger).id;
            t.start = "西湖";
            t.destination = "灵隐寺";
            t.time = System.currentTimeMillis() / 1000 + 3600;
            st.trips.put(id, t);
            return t;
        }
    }

    /** The toolbar's account button of the driver tab. */
    private static DriverPersonalCenterActivity personalCentre(MainActivity main) {
        // Clicks every ImageButton among the toolbar's children, then follows the activity started
        // from main.
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        return follow(main, DriverPersonalCenterActivity.class);
    }

    private static String clickRowAndRead(Activity centre, String row) {
        clickRow(centre.findViewById(R.id.account_rv), row);
        // Waits past an empty dialog and past a progress message beginning 正在, so the returned
        // text is the final answer.
        TestSupport.waitFor(() -> !dialogText().isEmpty() && !dialogText().startsWith("正在"));
        return dialogText();
    }
}
