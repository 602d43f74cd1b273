package backend;

import java.security.SecureRandom;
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

/** Accounts: SMS codes, register, login, passwords, the account and its edits, feedback, regions and lists. */
class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Provinces with their cities; a municipality has the one city "市辖区", which the app replaces by the province. */
    static final String[][] REGIONS = {
            {"北京市", "市辖区"}, {"天津市", "市辖区"}, {"上海市", "市辖区"}, {"重庆市", "市辖区"},
            {"河北省", "石家庄市", "唐山市", "保定市"}, {"江苏省", "南京市", "苏州市", "无锡市", "常州市"},
            {"浙江省", "杭州市", "宁波市", "温州市", "嘉兴市"}, {"安徽省", "合肥市", "芜湖市"},
            {"山东省", "济南市", "青岛市", "烟台市"}, {"河南省", "郑州市", "洛阳市"}, {"湖北省", "武汉市", "宜昌市"},
            {"湖南省", "长沙市", "株洲市"}, {"广东省", "广州市", "深圳市", "珠海市", "东莞市", "佛山市"},
            {"四川省", "成都市", "绵阳市"}, {"陕西省", "西安市", "咸阳市"}};

    static final String[] CAR_TYPES = {"经济型", "舒适型", "商务型", "豪华型"};

    static void register(Server s) {
        Store st = s.store;
        s.route("POST", "sms/code", true, r -> {
            String phone = r.need("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(422, "手机号格式错误");
            Store.Sms sms = new Store.Sms();
            sms.code = String.format("%06d", RANDOM.nextInt(1000000));
            sms.expires = now() + 300;
            st.sms.put(phone, sms);
            // The code is only printed to the console here, and no text message is sent.
            System.out.println("[sms] " + phone + " 验证码 " + sms.code);
            return ok("验证码已发送");
        });
        s.route("POST", "register", true, r -> {
            String phone = r.need("username");
            if (!phone.matches("1\\d{10}")) throw new Fail(422, "手机号格式错误");
            if (st.byName(phone) != null) throw new Fail(422, "该手机号已注册");
            checkCode(st, phone, r.need("code"));
            Store.User u = new Store.User();
            u.id = st.next();
            u.username = phone;
            u.password = password(r);
            u.nickname = phone.substring(0, 3) + "****" + phone.substring(7);
            u.mineCode = String.valueOf(100000 + u.id);
            st.users.put(u.id, u);
            return userJson(st, login(st, u));
        });
        s.route("POST", "login", true, r -> {
            Store.User u = st.byName(r.need("username"));
            if (u == null || !u.password.equals(r.need("password"))) throw new Fail(422, "用户名或密码错误");
            return userJson(st, login(st, u));
        });
        s.route("POST", "password/forgot", true, r -> {
            Store.User u = st.byName(r.need("username"));
            if (u == null) throw new Fail(404, "该手机号未注册");
            checkCode(st, u.username, r.need("code"));
            u.password = password(r);
            return userJson(st, login(st, u));
        });
        s.route("POST", "password/update", false, r -> {
            if (!r.user.password.equals(r.need("old_password"))) throw new Fail(422, "原密码错误");
            r.user.password = password(r);
            return userJson(st, r.user);
        });
        s.route("GET", "account", false, r -> userJson(st, r.user));
        s.route("POST", "account/edit", false, r -> {
            Store.User u = r.user;
            if (r.has("nickname")) u.nickname = r.str("nickname");
            if (r.has("avatar")) u.avatar = r.str("avatar");
            if (r.has("channel_id")) u.channelId = r.str("channel_id");
            if (r.has("city")) u.city = r.str("city");
            if (r.has("sex")) u.sex = r.i("sex");
            if (r.has("device")) u.device = r.i("device");
            return userJson(st, u);
        });
        s.route("POST", "feedback", false, r -> {
            st.feedback.add(map("user", r.user.id, "content", r.need("content"), "created_at", now()));
            return ok("感谢您的反馈");
        });
        s.route("GET", "account/bonus", false, r -> Server.page(r.user.bonusLog, r, 20));
        s.route("GET", "driver/local/work", false, r -> {
            r.user.working = !r.user.working;
            return ok(r.user.working ? "开始接单" : "停止接单");
        });
        s.route("GET", "provinces", true, r -> {
            List<Object> list = new ArrayList<>();
            for (int p = 0; p < REGIONS.length; p++) list.add(map("id", p + 1, "name", REGIONS[p][0]));
            return list;
        });
        s.route("GET", "cities", true, r -> {
            int p = r.i("province_id");
            if (p < 1 || p > REGIONS.length) throw new Fail(404, "省份不存在");
            List<Object> list = new ArrayList<>();
            for (int c = 1; c < REGIONS[p - 1].length; c++) list.add(map("id", p * 100 + c, "name", REGIONS[p - 1][c]));
            return list;
        });
        s.route("GET", "car/types", true, r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < CAR_TYPES.length; i++) list.add(map("id", i + 1, "name", CAR_TYPES[i]));
            return list;
        });
        s.route("GET", "truck/sizes", true, r -> Tariffs.truckTypes());
        s.route("GET", "banner", true, r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 1; i <= Oss.BANNERS; i++) list.add(map("id", i, "avatar", "banner_" + i + ".png"));
            return list;
        });
    }

    private static String password(Req r) {
        String p = r.need("password");
        if (p.length() < 6) throw new Fail(422, "密码至少6位");
        return p;
    }

    private static void checkCode(Store st, String phone, String code) {
        Store.Sms sms = st.sms.get(phone);
        if (sms == null || sms.expires < now() || !sms.code.equals(code)) throw new Fail(422, "验证码错误或已过期");
        st.sms.remove(phone);
    }

    /** Issues a fresh token; earlier tokens of the account stay valid. */
    private static Store.User login(Store st, Store.User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(u.token, u.id);
        return u;
    }

    /** The app's User JSON; it always carries the token, since the app stores every User it gets. */
    static Map<String, Object> userJson(Store st, Store.User u) {
        return map("id", u.id, "username", u.username, "nickname", u.nickname, "sex", u.sex, "avatar", u.avatar,
                "channel_id", u.channelId, "token", u.token, "credits", u.credits, "balance", u.balance, "cash", u.cash,
                "device", u.device, "mine_code", u.mineCode, "parent_code", u.parentCode, "working", u.working,
                "shop", u.shop, "car", u.car, "journey", u.journey, "truck", u.truck, "chauffeur", u.chauffeur);
    }

    /** The numeric city id of a city name (AMap's names, e.g. "杭州市"; a municipality by its own name). */
    static int cityId(Store st, String name) {
        if (blank(name)) return 0;
        for (int p = 0; p < REGIONS.length; p++) {
            if (REGIONS[p][1].equals("市辖区") && REGIONS[p][0].equals(name)) return (p + 1) * 100 + 1;
            for (int c = 1; c < REGIONS[p].length; c++) if (REGIONS[p][c].equals(name)) return (p + 1) * 100 + c;
        }
        Integer id = st.cityIds.get(name);
        if (id == null) st.cityIds.put(name, id = 9000 + st.cityIds.size() + 1);
        return id;
    }
}
