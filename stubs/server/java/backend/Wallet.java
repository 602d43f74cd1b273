package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Server.Fail;
import static backend.Server.Req;
import static backend.Server.blank;
import static backend.Server.map;
import static backend.Server.now;
import static backend.Server.ok;
import static backend.Store.Trip;
import static backend.Store.User;

/**
 * Wallet: balance (fen, spent on trips, insurance and car washes), cash (fen, the driver's and shop's withdrawable
 * income), credits (points, in hundredths), bank cards, referrals, and Ping++ charges (created, never confirmed here).
 */
class Wallet {
    static final String[][] BANKS = {{"中国工商银行", "ICBC"}, {"中国农业银行", "ABC"}, {"中国银行", "BOC"},
            {"中国建设银行", "CCB"}, {"交通银行", "BCM"}, {"招商银行", "CMB"}, {"中国邮政储蓄银行", "PSBC"}};

    static void register(Server s) {
        Store st = s.store;
        s.route("POST", "balance/prepay", false, r -> {
            Trip t = Trips.own(st, r);
            long amount = prepayable(t);
            spend(r.user, amount, "行程预付款");
            t.prePay = amount;
            t.status = 2;
            return Trips.json(st, t, r.user, false);
        });
        s.route("POST", "balance/pay", false, r -> {
            Trip t = Trips.own(st, r);
            long due = payable(t);
            spend(r.user, due, "支付车费");
            User driver = st.users.get(t.driverId);
            driver.cash += ((Number) t.payment.get("real_pay")).longValue();
            t.status = 5;
            return Trips.json(st, t, r.user, false);
        });
        s.route("GET", "charge/trip", false, r -> {
            Trip t = Trips.own(st, r);
            return charge(st, r, "trip", t.id, payable(t), "车费");
        });
        s.route("GET", "charge/prepay", false, r -> {
            Trip t = Trips.own(st, r);
            return charge(st, r, "prepay", t.id, prepayable(t), "行程预付款");
        });
        s.route("GET", "account/recharge", false, r -> {
            User u = r.user;
            int amount = r.i("amount");
            if (amount <= 0) throw new Fail(422, "请输入充值金额");
            String code = r.str("code");
            if (!blank(code) && blank(u.parentCode)) {
                User parent = st.byCode(code.trim());
                if (parent == null || parent == u) throw new Fail(422, "推荐码不存在");
                u.parentCode = parent.mineCode;
            }
            return charge(st, r, "recharge", u.id, amount, "余额充值");
        });
        s.route("GET", "account/recommender", false, r -> {
            Object[] up = new Object[3];
            User u = r.user;
            for (int level = 0; level < 3 && u != null && !blank(u.parentCode); level++) {
                u = st.byCode(u.parentCode);
                if (u != null) up[level] = map("nickname", u.nickname, "avatar", u.avatar);
            }
            return map("higher", map("a", up[0], "b", up[1], "c", up[2]));
        });
        // A bank card comes with its bank code and type 1; an account added without a type (the form that the
        // Alipay withdrawal opens) is an Alipay account, type 2.
        s.route("POST", "account/credits/add", false, r -> {
            Map<String, Object> card = map("id", st.next(), "card_id", r.need("card_id"), "username", r.need("username"),
                    "name", r.str("name", ""), "bank_code", r.str("bank_code", ""), "type", r.i("type", 2));
            r.user.cards.add(card);
            return ok("添加成功");
        });
        s.route("GET", "account/credits", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : r.user.cards) if (!r.has("type") || c.get("type").equals(r.i("type"))) list.add(c);
            return list;
        });
        s.route("GET", "account/banks", false, r -> {
            List<Object> list = new ArrayList<>();
            for (String[] b : BANKS) list.add(map("bank_name", b[0], "bank_code", b[1]));
            return list;
        });
        s.route("POST", "account/withdraw", false, r -> {
            User u = r.user;
            long amount = r.l("amount");
            String card = r.need("credit_card_id");
            boolean found = false;
            for (Map<String, Object> c : u.cards) found |= String.valueOf(c.get("id")).equals(card);
            if (!found) throw new Fail(404, "银行卡不存在");
            if (amount <= 0) throw new Fail(422, "请输入提现金额");
            if (u.cash < amount) throw new Fail(403, "可提现余额不足");
            u.cash -= amount;
            Store.logBalance(u, -amount, "提现");
            return ok("提现申请已提交");
        });
        s.route("GET", "account/credit", false, r -> Server.page(r.user.creditLog, r, 20));
        s.route("GET", "account/balance", false, r -> Server.page(r.user.balanceLog, r, 20));
        s.route("POST", "account/changeBalance", false, r -> {
            User u = r.user;
            long amount = r.l("amount");
            if (amount <= 0) throw new Fail(422, "请输入金额");
            if (u.cash < amount) throw new Fail(403, "可提现余额不足");
            u.cash -= amount;
            u.balance += amount;
            Store.logBalance(u, amount, "复投");
            return ok("复投成功");
        });
        // 兑现: whole points (one point is worth one yuan; credits are kept in hundredths) become cash.
        s.route("POST", "account/changeCredits", false, r -> {
            User u = r.user;
            long points = r.l("amount");
            if (points <= 0) throw new Fail(422, "请输入金额");
            if (u.credits < points * 100) throw new Fail(403, "积分不足");
            u.credits -= points * 100;
            u.cash += points * 100;
            u.creditLog.add(0, map("id", u.creditLog.size() + 1, "changes", -points * 100, "cause", "积分兑现", "created_at", now()));
            return ok("兑现成功");
        });
        s.route("POST", "trader/first", false, r -> {
            if (r.user.balance <= 1000000) throw new Fail(403, "余额满一万元才能成为代理");
            r.user.agent = true;
            return ok("您已成为代理");
        });
    }

    /** The prepayment due on an accepted order of a prepay type: 20 % (long chauffeur) or 50 % of the fare. */
    static long prepayable(Trip t) {
        if (!Trips.prepay(t.type) || t.status != 1) throw new Fail(403, "订单当前状态无需预付");
        return Math.round(t.tripFee * (t.type == 3 ? 0.2 : 0.5));
    }

    /** What is left to pay on a finished trip. */
    static long payable(Trip t) {
        if (t.status != 4 || t.payment == null) throw new Fail(403, "订单当前状态无需支付");
        return ((Number) t.payment.get("real_pay")).longValue() - t.prePay;
    }

    /** Takes money from the balance, 403 when it is too low. */
    static void spend(User u, long amount, String cause) {
        if (u.balance < amount) throw new Fail(403, "余额不足,请先充值");
        u.balance -= amount;
        Store.logBalance(u, -amount, cause);
    }

    /** A Ping++ charge; the app gets it as a JSON string in the Message's message. */
    static Map<String, Object> charge(Store st, Req r, String kind, int refId, long amount, String subject) throws Exception {
        String channel = r.need("channel");
        String id = "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        // In this stub the charge is built locally and never sent to Ping++. A Ping++ charge
        // carries, under credential, the payment parameters that the client SDK needs for the
        // chosen channel; here that entry is an empty map. The app, client_ip and livemode fields
        // are fixed values rather than ones Ping++ fills in, and nothing in this class ever sets
        // paid or time_paid.
        Map<String, Object> charge = map("id", id, "object", "charge", "created", now(), "livemode", false,
                "paid", false, "refunded", false, "app", "app_local", "channel", channel,
                "order_no", kind + refId + "_" + now(), "client_ip", "127.0.0.1", "amount", amount,
                "amount_settle", amount, "currency", "cny", "subject", subject, "body", subject,
                "time_paid", null, "time_expire", now() + 3600, "transaction_no", null,
                "credential", map("object", "credential", channel, map()), "metadata", map("kind", kind, "ref_id", refId));
        st.charges.put(id, charge);
        return ok(Server.JSON.writeValueAsString(charge));
    }
}
