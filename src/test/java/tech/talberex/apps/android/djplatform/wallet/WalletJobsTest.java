/*
 * Tests the wallet screens reached from the passenger personal centre, end to end against the test
 * backend. Each test first writes an account's figures and records straight into the backend store
 * through Screens.account, then walks the app's screens and checks what they show and what the
 * backend holds afterwards. Amounts are kept in hundredths, so a stored 12345 reads as 123.45 on
 * screen. The private helpers at the end open the personal centre, the wallet, the withdraw sheet
 * and a laid-out list. Every test uses its own phone numbers, so one test's records never show in
 * another's checks.
 */
package tech.talberex.apps.android.djplatform.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.ui.activity.AddBankCardActivity;
import tech.talberex.apps.android.djplatform.ui.activity.AddBlankCardActivity;
import tech.talberex.apps.android.djplatform.ui.activity.BalanceActivity;
import tech.talberex.apps.android.djplatform.ui.activity.BankActivity;
import tech.talberex.apps.android.djplatform.ui.activity.CashActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MyPointsActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MyWalletActivity;
import tech.talberex.apps.android.djplatform.ui.activity.PassengerPersonalCenterActivity;
import tech.talberex.apps.android.djplatform.ui.activity.RePetitionActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ReChargeActivity;
import tech.talberex.apps.android.djplatform.ui.activity.RecommendActivity;
import tech.talberex.apps.android.djplatform.ui.activity.WithdrawActivity;

/**
 * The wallet from the personal centre. Ping++ always answers unpaid, so no balance can come from a recharge: each
 * test sets the account's balance, cash, points and records on the backend as earlier jobs leave them (a driver's or
 * shop's cash after a paid trip or car wash, a balance as a recharge would leave it, the points a recharge gives).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        TestSupport.end();
    }

    @Test
    public void theWalletShowsBalanceCashPointsAndTheBalanceRecordsOnce() {
        Screens.account("13700000201", u -> {
            // In hundredths: 12345 is shown as 123.45元, 20000 as 200.00元 of cash and 5000 as 50.00
            // points.
            u.balance = 12345;
            u.cash = 20000;
            u.credits = 5000;
            u.balanceLog.add(0, Screens.map("id", 1, "changes", 15000L, "cause", "充值", "created_at", 1500000000L));
            // Each record goes in at index 0, so this later one ends up first; the list must
            // therefore start with it (-2655 shown as -26.55) and end with the +150.00 recharge.
            u.balanceLog.add(0, Screens.map("id", 2, "changes", -2655L, "cause", "洗车消费", "created_at", 1500000100L));
        });
        ActivityController<MyWalletActivity> wallet = wallet("13700000201");
        String shown = Screens.texts(wallet.get());
        assertTrue(shown, shown.contains("123.45元\n可提现\n200.00元\n积分\n50.00"));
        // Pausing and resuming reloads the wallet; the item count of exactly 2 checks that the
        // reload replaces the records and does not add them a second time.
        wallet.pause().resume();
        TestSupport.waitFor(() -> true);
        String rows = Screens.texts(list(wallet.get(), R.id.wallet_balance_recyclerView));
        assertTrue(rows, rows.startsWith("洗车消费\n") && rows.contains("\n-26.55\n充值\n") && rows.endsWith("\n+150.00\n"));
        assertEquals(2, ((RecyclerView) wallet.get().findViewById(R.id.wallet_balance_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void thePointsFigureOpensThePointsRecords() {
        Screens.account("13700000202", u -> {
            // 12345 points are shown as 123.45积分 on the points screen and the record's change as
            // +123.45.
            u.credits = 12345;
            u.creditLog.add(0, Screens.map("id", 1, "changes", 12345L, "cause", "充值赠送", "created_at", 1500000000L));
        });
        MyWalletActivity wallet = wallet("13700000202").get();
        Screens.click(wallet, R.id.integral);
        MyPointsActivity points = Screens.next(wallet, MyPointsActivity.class);
        TestSupport.waitFor(() -> Screens.texts(points).contains("123.45积分"));
        String rows = Screens.texts(list(points, R.id.wallet_points_recyclerView));
        assertTrue(rows, rows.startsWith("充值赠送\n") && rows.contains("\n+123.45\n"));
    }

    @Test
    public void aRechargeAsksForAReferralCodeThenPingppAnswersUnpaid() {
        String[] referrer = new String[1];
        // The referrer is a separate account; reading its code through Screens.account also
        // registers it if it is new.
        Screens.account("13700000203", u -> referrer[0] = u.mineCode);
        MyWalletActivity wallet = wallet("13700000204").get();
        Screens.click(wallet, R.id.wallet_charge);
        ReChargeActivity recharge = Screens.next(wallet, ReChargeActivity.class);
        ((EditText) recharge.findViewById(R.id.edit_recharge)).setText("100");
        Screens.click(recharge, R.id.radio_recharge_alipay);
        // Pressing recharge with an amount opens the referral code dialog; the code is typed into
        // it and confirmed before any payment starts.
        Screens.click(recharge, R.id.btn_recharge);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.code)).setText(referrer[0]);
        ShadowDialog.getLatestDialog().findViewById(R.id.have_code).performClick();
        Screens.waitForDialog("支付失败");
        // The failed payment leaves the recharge screen open and the balance at 0, while the
        // referral code is still saved as the account's parent code.
        assertFalse(recharge.isFinishing());
        Screens.account("13700000204", u -> {
            assertEquals(0, u.balance);
            assertEquals(referrer[0], u.parentCode);
        });
    }

    @Test
    public void aRechargeNeedsAnAmountAndAKnownReferralCode() {
        MyWalletActivity wallet = wallet("13700000205").get();
        Screens.click(wallet, R.id.wallet_charge);
        ReChargeActivity recharge = Screens.next(wallet, ReChargeActivity.class);
        Screens.click(recharge, R.id.radio_recharge_weixin);
        Screens.click(recharge, R.id.btn_recharge);
        // With no amount typed, declining the referral code still stops at the amount check.
        ShadowDialog.getLatestDialog().findViewById(R.id.no_code).performClick();
        assertTrue(Screens.dialog().contains("请选择充值金额或输入充值金额"));
        ((EditText) recharge.findViewById(R.id.edit_recharge)).setText("50");
        Screens.click(recharge, R.id.btn_recharge);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.code)).setText("nobody");
        ShadowDialog.getLatestDialog().findViewById(R.id.have_code).performClick();
        Screens.waitForDialog("推荐码不存在");
        // An unknown code is refused, so the parent code stays empty.
        Screens.account("13700000205", u -> assertEquals("", u.parentCode));
    }

    /** The cash a driver keeps after paid trips. */
    @Test
    public void cashIsWithdrawnToANewBankCard() {
        Screens.account("13700000206", u -> u.cash = 20000);
        MyWalletActivity wallet = wallet("13700000206").get();
        BankActivity bank = withdraw(wallet, R.id.yinhangka, BankActivity.class);
        Screens.click(bank, R.id.add_bank_rl);
        AddBlankCardActivity add = Screens.next(bank, AddBlankCardActivity.class);
        ((EditText) add.findViewById(R.id.wallet_get_user_name)).setText("张三");
        ((EditText) add.findViewById(R.id.wallet_get_card_num)).setText("6222020200001234567");
        Screens.click(add, R.id.select_bank);
        Screens.pick("招商银行");
        Screens.click(add, R.id.wallet_get_submit_bt);
        TestSupport.waitFor(add::isFinishing);
        // Picking the bank in the dialog stores its code with the new card on the backend.
        Screens.account("13700000206", u -> assertEquals("CMB", u.cards.get(0).get("bank_code")));

        Screens.click(bank, R.id.select_bank_ll);
        // The card must be picked again from the bank screen's own picker, which lists the cards
        // the backend now holds.
        Screens.pick("张三    ****** 4567");
        ((EditText) bank.findViewById(R.id.money)).setText("100");
        Screens.click(bank, R.id.submit_bt);
        TestSupport.waitFor(bank::isFinishing);
        // Withdrawing 100 yuan takes 10000 hundredths: 20000 minus 10000 leaves 10000.
        Screens.account("13700000206", u -> assertEquals(10000, u.cash));
        // A freshly opened wallet shows the withdrawal as its newest record.
        String rows = Screens.texts(list(wallet("13700000206").get(), R.id.wallet_balance_recyclerView));
        assertTrue(rows, rows.startsWith("提现\n") && rows.contains("\n-100.00\n"));
    }

    /** The cash a shop keeps after paid car washes. */
    @Test
    public void cashIsWithdrawnToANewAlipayAccount() {
        Screens.account("13700000207", u -> u.cash = 30000);
        MyWalletActivity wallet = wallet("13700000207").get();
        WithdrawActivity alipay = withdraw(wallet, R.id.zhifubao, WithdrawActivity.class);
        Screens.click(alipay, R.id.add_bank_rl);
        AddBankCardActivity add = Screens.next(alipay, AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.wallet_get_user_name)).setText("李四");
        ((EditText) add.findViewById(R.id.wallet_get_card_num)).setText("lisi@example.com");
        Screens.click(add, R.id.wallet_get_submit_bt);
        TestSupport.waitFor(add::isFinishing);

        Screens.click(alipay, R.id.select_bank_ll);
        Screens.pick("李四    lisi@example.com");
        ((EditText) alipay.findViewById(R.id.money)).setText("250");
        Screens.click(alipay, R.id.submit_bt);
        TestSupport.waitFor(alipay::isFinishing);
        // 30000 minus 250 yuan (25000) leaves 5000.
        Screens.account("13700000207", u -> assertEquals(5000, u.cash));
    }

    @Test
    public void aWithdrawalNeedsAnAmountFiftyYuanLeftAndACard() {
        // 10000 hundredths is 100 yuan of cash, so the screen's rule that 50 yuan stay behind
        // allows at most 50 yuan out.
        Screens.account("13700000208", u -> u.cash = 10000);
        BankActivity bank = withdraw(wallet("13700000208").get(), R.id.yinhangka, BankActivity.class);
        Screens.click(bank, R.id.submit_bt);
        Screens.waitForDialog("请输入提现金额");
        ((EditText) bank.findViewById(R.id.money)).setText("51");
        Screens.click(bank, R.id.submit_bt);
        Screens.waitForDialog("提现后账户余额不能少于50元");
        ((EditText) bank.findViewById(R.id.money)).setText("50");
        Screens.click(bank, R.id.submit_bt);
        Screens.waitForDialog("请选择银行卡");
        Screens.click(bank, R.id.select_bank_ll);
        Screens.waitForDialog("您还没有绑定银行卡");
        // None of the refused attempts moved any cash.
        Screens.account("13700000208", u -> assertEquals(10000, u.cash));
    }

    /** Points as the recharges' bonuses leave them. */
    @Test
    public void pointsAreTurnedIntoCashWhileTheyLast() {
        Screens.account("13700000209", u -> u.credits = 10000);
        ActivityController<MyWalletActivity> wallet = wallet("13700000209");
        Screens.click(wallet.get(), R.id.wallet_points);
        CashActivity cash = Screens.next(wallet.get(), CashActivity.class);
        ((EditText) cash.findViewById(R.id.edit_recharge)).setText("60");
        Screens.click(cash, R.id.btn_recharge);
        TestSupport.waitFor(cash::isFinishing);
        Screens.account("13700000209", u -> {
            // 60 points are taken as 6000 hundredths and turn into 6000 of cash: 10000 minus 6000
            // leaves 4000 points, shown as 40.00.
            assertEquals(4000, u.credits);
            assertEquals(6000, u.cash);
        });
        // The wallet shows the new figures only after it is paused and resumed.
        wallet.pause().resume();
        TestSupport.waitFor(() -> Screens.texts(wallet.get()).contains("60.00元\n积分\n40.00"));

        Screens.click(wallet.get(), R.id.wallet_points);
        CashActivity again = Screens.next(wallet.get(), CashActivity.class);
        ((EditText) again.findViewById(R.id.edit_recharge)).setText("60");
        Screens.click(again, R.id.btn_recharge);
        Screens.waitForDialog("积分不足");
    }

    /** The cash a driver keeps after paid trips. */
    @Test
    public void cashIsReInvestedIntoTheBalanceWhileItLasts() {
        Screens.account("13700000210", u -> u.cash = 15000);
        MyWalletActivity wallet = wallet("13700000210").get();
        Screens.click(wallet, R.id.repetition);
        RePetitionActivity repeat = Screens.next(wallet, RePetitionActivity.class);
        ((EditText) repeat.findViewById(R.id.edit_recharge)).setText("100");
        Screens.click(repeat, R.id.btn_recharge);
        TestSupport.waitFor(repeat::isFinishing);
        Screens.account("13700000210", u -> {
            // 100 yuan moves from cash to balance: 15000 minus 10000 leaves 5000 cash and 10000
            // balance, and the newest balance record carries the reinvestment's cause.
            assertEquals(5000, u.cash);
            assertEquals(10000, u.balance);
            assertEquals("复投", u.balanceLog.get(0).get("cause"));
        });
        Screens.click(wallet, R.id.repetition);
        RePetitionActivity again = Screens.next(wallet, RePetitionActivity.class);
        ((EditText) again.findViewById(R.id.edit_recharge)).setText("100");
        Screens.click(again, R.id.btn_recharge);
        Screens.waitForDialog("可提现余额不足");
    }

    @Test
    public void aReInvestmentTooLargeForTheAppIsRefusedAndTheCashStays() {
        Screens.account("13700000213", u -> u.cash = 15000);
        MyWalletActivity wallet = wallet("13700000213").get();
        Screens.click(wallet, R.id.repetition);
        RePetitionActivity repeat = Screens.next(wallet, RePetitionActivity.class);
        ((EditText) repeat.findViewById(R.id.edit_recharge)).setText("99999999999");
        Screens.click(repeat, R.id.btn_recharge);
        Screens.waitForDialog("请输入正确的充值金额");
        assertFalse(repeat.isFinishing());
        Screens.account("13700000213", u -> {
            assertEquals(15000, u.cash);
            assertEquals(0, u.balance);
        });
    }

    /** Bonuses as confirmed recharges of referred accounts would leave them. */
    @Test
    public void theBonusScreenShowsTheReferralBonuses() {
        // The record's balance of 10000 is shown as a recharge of 100.00, its change of 1000 as
        // 10.00 and its rate of 10 as a 10% reward.
        Screens.account("13700000211", u -> u.bonusLog.add(Screens.map("created_at", 1500000000L, "nickname", "小王",
                "balance", 10000L, "level", 1, "rates", 10, "changes", 1000L)));
        PassengerPersonalCenterActivity centre = centre("13700000211");
        Screens.clickRow(centre.findViewById(R.id.account_rv), "我的奖金");
        BalanceActivity bonus = Screens.next(centre, BalanceActivity.class);
        String rows = Screens.texts(list(bonus, R.id.recycler));
        assertTrue(rows, rows.contains("\n小王\n充值金额 : 100.00\n10.00\n直荐人 (奖励10%）\n"));
    }

    @Test
    public void theRecommenderScreenShowsThreeLevelsOfReferrers() {
        String[] codes = new String[4];
        // Accounts 13700000220 to 13700000223 are made in order, each taking the previous one's
        // code as its parent, so the chain is only complete because codes[level - 1] is filled one
        // turn earlier.
        for (int i = 0; i < 4; i++) {
            // The lambda needs an effectively final copy of the loop counter.
            int level = i;
            Screens.account("1370000022" + i, u -> {
                u.nickname = "推荐" + level;
                u.parentCode = level == 0 ? "" : codes[level - 1];
                codes[level] = u.mineCode;
            });
        }
        // The last account of the chain sees its three referrers, nearest first: 推荐2, then 推荐1,
        // then 推荐0.
        PassengerPersonalCenterActivity centre = centre("13700000223");
        Screens.clickRow(centre.findViewById(R.id.account_rv), "我的推荐人");
        RecommendActivity recommend = Screens.next(centre, RecommendActivity.class);
        String rows = Screens.texts(list(recommend, R.id.recyclerView));
        assertEquals("推荐2\n直荐人\n推荐1\n次荐人\n推荐0\n越荐人\n", rows);
    }

    @Test
    public void recommendingAFriendOpensTheSmsComposerWithTheUsersCode() {
        // The permissions are granted before the click, so the row can start the SMS composer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_EXTERNAL_STORAGE);
        String[] code = new String[1];
        Screens.account("13700000212", u -> code[0] = u.mineCode);
        PassengerPersonalCenterActivity centre = centre("13700000212");
        // The row's text includes the user's own code, so finding the row also checks that the
        // code is shown.
        Screens.clickRow(centre.findViewById(R.id.account_rv), "推荐朋友 : " + code[0]);
        Intent sms = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        // The message body is the app's string resource with the code appended.
        assertEquals(centre.getString(R.string.shuoming) + code[0], sms.getStringExtra("sms_body"));
    }

    private static PassengerPersonalCenterActivity centre(String phone) {
        // The personal centre is reached from the passenger tab through the toolbar's navigation
        // button.
        MainActivity main = Screens.main(phone, R.id.tab_passenger);
        Screens.nav(main);
        return Screens.next(main, PassengerPersonalCenterActivity.class);
    }

    /** The personal centre's "my wallet", as a controller to pause and resume it. */
    private static ActivityController<MyWalletActivity> wallet(String phone) {
        PassengerPersonalCenterActivity centre = centre(phone);
        Screens.clickRow(centre.findViewById(R.id.account_rv), "我的钱包");
        // Screens.clickRow has already waited for the app's calls, so the started intent is taken
        // here without waiting again.
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned rather than the activity, so a test can pause and resume the
        // wallet to make it reload.
        ActivityController<MyWalletActivity> wallet = TestSupport.open(MyWalletActivity.class, intent);
        TestSupport.waitFor(() -> true);
        return wallet;
    }

    /** The wallet's withdraw button, then a choice of the sheet it opens. */
    private static <T extends Activity> T withdraw(MyWalletActivity wallet, int choice, Class<T> screen) {
        Screens.click(wallet, R.id.wallet_withdraw);
        // The withdraw button shows a dialog; the chosen view in it, bank card or Alipay, decides
        // which screen starts next.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return Screens.next(wallet, screen);
    }

    /** A list of the screen, laid out as on a phone. */
    private static View list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Waits until the adapter has rows, because the list loads them from the backend after the
        // screen opens.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A RecyclerView makes its child views only after it is measured and laid out; at 1080 by
        // 4000 pixels every row of these short lists gets a view, so Screens.texts can read them
        // all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}
