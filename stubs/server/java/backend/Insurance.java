package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Server.Fail;
import static backend.Server.Req;
import static backend.Server.map;
import static backend.Server.now;
import static backend.Server.ok;

/**
 * Vehicle insurance bought through the app. An order is quoted at once (the sum of the chosen options' premiums:
 * handled 1), paid from the balance and shipped at once (handled 3), and confirmed received by the user (4).
 */
class Insurance {
    /** Option groups: group name, then option name and premium (fen) pairs. */
    static final Object[][] OPTIONS = {
            {"交强险", "机动车交通事故责任强制保险", 95000},
            {"商业险", "车辆损失险", 250000, "第三者责任险", 100000, "车上人员责任险", 20000, "全车盗抢险", 30000,
                    "不计免赔险", 40000}};
    static final String[] INSURERS = {"中国人民保险", "中国平安保险", "太平洋保险"};

    static void register(Server s) {
        Store st = s.store;
        s.route("GET", "insure/insurance", false, r -> {
            List<Object> groups = new ArrayList<>();
            int id = 0;
            for (int g = 0; g < OPTIONS.length; g++) {
                List<Object> options = new ArrayList<>();
                for (int i = 1; i < OPTIONS[g].length; i += 2) options.add(map("id", ++id, "name", OPTIONS[g][i]));
                groups.add(map("id", g + 1, "name", OPTIONS[g][0], "insurances", options));
            }
            return groups;
        });
        s.route("GET", "insure/seller", false, r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < INSURERS.length; i++) list.add(map("id", i + 1, "name", INSURERS[i]));
            return list;
        });
        s.route("POST", "insure/bay", false, r -> {
            int insurer = r.i("insure_id");
            if (insurer < 1 || insurer > INSURERS.length) throw new Fail(404, "保险公司不存在");
            List<String> names = r.all("insurances[]");
            if (names.isEmpty()) throw new Fail(422, "请选择险种");
            long amount = 0;
            for (String name : names) amount += premium(name);
            int id = st.next();
            st.insurances.put(id, map("id", id, "car_id", r.need("car_id"), "order_no", String.format("I%d%06d", now(), id),
                    "created_at", now(), "handled", 1, "amount", amount, "pay_amount", amount,
                    "insure_name", INSURERS[insurer - 1], "insurances", String.join(";", names), "address", "",
                    "dr_image", r.need("dr_image"), "user", r.user.id));
            return ok("提交成功");
        });
        s.route("POST", "insure/pay", false, r -> {
            Map<String, Object> order = order(st, r, 1);
            String address = r.need("address");
            Wallet.spend(r.user, (Long) order.get("pay_amount"), "购买保险");
            order.put("address", address);
            order.put("handled", 3);
            return ok("支付成功");
        });
        s.route("GET", "charge/insure", false, r -> {
            Map<String, Object> order = order(st, r, 1);
            return Wallet.charge(st, r, "insure", (Integer) order.get("id"), (Long) order.get("pay_amount"), "保险");
        });
        s.route("POST", "insure/done", false, r -> {
            order(st, r, 3).put("handled", 4);
            return ok("已确认收货");
        });
        s.route("GET", "account/insurances", false, r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : st.insurances.values()) if (Integer.valueOf(r.user.id).equals(o.get("user"))) mine.add(0, o);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : Server.page(mine, r, 20)) {
                Map<String, Object> row = map();
                for (String k : new String[]{"id", "car_id", "order_no", "created_at", "handled", "amount", "pay_amount",
                        "insure_name", "insurances", "address"}) row.put(k, o.get(k));
                list.add(row);
            }
            return list;
        });
    }

    private static long premium(String name) {
        for (Object[] group : OPTIONS) {
            for (int i = 1; i < group.length; i += 2) if (group[i].equals(name)) return (Integer) group[i + 1];
        }
        throw new Fail(422, "险种不存在: " + name);
    }

    /** The caller's insurance order, which must be at the given step. */
    private static Map<String, Object> order(Store st, Req r, int handled) {
        Map<String, Object> o = st.insurances.get(r.i("id"));
        if (o == null || !Integer.valueOf(r.user.id).equals(o.get("user"))) throw new Fail(404, "保单不存在");
        if (!Integer.valueOf(handled).equals(o.get("handled"))) throw new Fail(403, "保单当前状态无法操作");
        return o;
    }
}
