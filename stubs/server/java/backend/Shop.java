package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Server.Fail;
import static backend.Server.Req;
import static backend.Server.map;
import static backend.Server.now;
import static backend.Server.ok;
import static backend.Store.User;

/** Car-wash shops: a customer pays a certified shop (by the shop id in its QR code); the owner's cash is credited. */
class Shop {
    static void register(Server s) {
        Store st = s.store;
        s.route("POST", "wash/pay", false, r -> {
            User owner = owner(st, r);
            long amount = amount(r);
            Wallet.spend(r.user, amount, "洗车消费");
            owner.cash += amount;
            st.washes.add(0, map("created_at", now(), "order_no", String.format("W%d%06d", now(), st.next()),
                    "amount", amount, "status", 1, "buyer", r.user.id, "seller", owner.id));
            return ok("支付成功");
        });
        s.route("GET", "charge/wash", false, r -> Wallet.charge(st, r, "wash", (Integer) owner(st, r).shop.get("id"), amount(r), "洗车"));
        s.route("GET", "buyer/orders", false, r -> orders(st, r, "buyer"));
        s.route("GET", "seller/orders", false, r -> orders(st, r, "seller"));
    }

    private static User owner(Store st, Req r) {
        int id = r.i("id");
        for (User u : st.users.values()) {
            if (u.shop != null && Integer.valueOf(id).equals(u.shop.get("id")) && Certs.approved(u.shop)) return u;
        }
        throw new Fail(404, "商家不存在");
    }

    private static long amount(Req r) {
        long amount = r.l("amount");
        if (amount <= 0) throw new Fail(422, "请输入支付金额");
        return amount;
    }

    private static List<Object> orders(Store st, Req r, String side) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> w : st.washes) if (Integer.valueOf(r.user.id).equals(w.get(side))) mine.add(w);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> w : Server.page(mine, r, 20)) {
            list.add(map("created_at", w.get("created_at"), "order_no", w.get("order_no"), "amount", w.get("amount"),
                    "status", w.get("status")));
        }
        return list;
    }
}
