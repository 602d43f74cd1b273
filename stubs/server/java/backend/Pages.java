package backend;

import java.nio.charset.StandardCharsets;

import static backend.Server.Raw;
import static backend.Server.Req;

/** The web pages the app opens: the user agreement, about us and the price rules (the table in Tariffs, same in every city). */
class Pages {
    static void register(Server s) {
        s.route("GET", "license", true, r -> page("用户协议", "<p>使用本平台的叫车、代驾、货运与洗车服务，即表示您同意："
                + "如实填写身份与车辆信息；按订单金额付款；遵守交通法规。平台保护您的个人信息，仅用于提供服务。</p>"));
        s.route("GET", "about", true, r -> page("关于我们", "<p>代驾平台为乘客、司机与商家提供市内打车、城际拼车、代驾、货运与洗车服务。</p>"));
        s.route("GET", "rule/local", true, r -> page(city(r) + "市内快车计价规则", table(
                "起步价", yuan(Tariffs.LOCAL_START), "里程费", yuan(Tariffs.LOCAL_KM) + "/公里",
                "时长费", yuan(Tariffs.LOCAL_MIN) + "/分钟", "舒适型", "以上合计×1.5", "豪华型", "以上合计×2")));
        s.route("GET", "rule/journey", true, r -> page(city(r) + "长途计价规则", table(
                "经济型", yuan(Tariffs.JOURNEY_SEAT_KM[0]) + "/座/公里", "舒适型", yuan(Tariffs.JOURNEY_SEAT_KM[1]) + "/座/公里",
                "商务型", yuan(Tariffs.JOURNEY_SEAT_KM[2]) + "/座/公里", "豪华型", yuan(Tariffs.JOURNEY_SEAT_KM[3]) + "/座/公里",
                "包车或不拼座", "按4座计", "最低收费", yuan(Tariffs.JOURNEY_MIN))));
        s.route("GET", "rule/chauffeur", true, r -> page(city(r) + "代驾计价规则", table(
                "起步价(含" + Tariffs.CHAUFFEUR_FREE_KM + "公里)", yuan(Tariffs.CHAUFFEUR_START),
                "超出里程", yuan(Tariffs.CHAUFFEUR_KM) + "/公里")));
        s.route("GET", "rule/chauffeur/journey", true, r -> page(city(r) + "长途代驾计价规则", table(
                "里程费", yuan(Tariffs.LONG_KM) + "/公里", "最低收费", yuan(Tariffs.LONG_MIN),
                "返程费", yuan(Tariffs.LONG_BACK_KM) + "/公里", "预付款", "车费的20%")));
        s.route("GET", "rule/truck", true, r -> {
            int type = r.i("id", -1);
            StringBuilder rows = new StringBuilder();
            for (int[] t : Tariffs.TRUCKS) {
                if (type > 0 && t[1] != type) continue;
                rows.append(row(Tariffs.TRUCK_TYPES[t[1] - 1] + " " + t[2] + "×" + t[3] + (t[4] > 0 ? "×" + t[4] : "(平板)")
                        + "厘米 载重" + t[5] + "公斤", "起步价" + yuan(t[6]) + "，" + yuan(t[7]) + "/公里"));
            }
            return page(city(r) + "货车计价规则", "<table>" + rows + "</table><p>预付款为车费的50%</p>");
        });
    }

    private static String city(Req r) {
        return esc(r.str("city", ""));
    }

    private static String yuan(long fen) {
        return String.format("%.2f元", fen / 100.0);
    }

    private static String table(String... pairs) {
        StringBuilder sb = new StringBuilder("<table>");
        for (int i = 0; i < pairs.length; i += 2) sb.append(row(pairs[i], pairs[i + 1]));
        return sb.append("</table>").toString();
    }

    private static String row(String k, String v) {
        return "<tr><td>" + esc(k) + "</td><td>" + esc(v) + "</td></tr>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
