package backend;

import java.util.Map;

import static backend.Server.Fail;
import static backend.Server.Req;
import static backend.Server.blank;
import static backend.Server.map;

/**
 * Certifications: account/cert/{car,truck,journey,chauffeur,shop} create or replace the user's certification and
 * review it at once: approved (1) when every required field is filled, else rejected (2).
 */
class Certs {
    static void register(Server s) {
        Store st = s.store;
        s.route("POST", "account/cert/car", false, r -> r.user.car = review(cert(st, r, "name", "phone", "car_id",
                "d_image", "dr_image", "city_id", "policy_photo", "policy_photo_2"), "car_type", ""));
        s.route("POST", "account/cert/journey", false, r -> r.user.journey = review(cert(st, r, "name", "phone", "car_id",
                "d_image", "dr_image", "city_id", "policy_photo", "policy_photo_2"), "car_model", 0));
        s.route("POST", "account/cert/chauffeur", false, r -> r.user.chauffeur = review(cert(st, r, "name", "phone",
                "id_number", "d_image", "city_id", "policy_photo", "policy_photo_2")));
        s.route("POST", "account/cert/shop", false, r -> r.user.shop = review(cert(st, r, "name", "shop_name", "phone",
                "s_image")));
        s.route("POST", "account/cert/truck", false, r -> {
            Map<String, Object> size = Tariffs.sizeJson(r.i("truck_size_id"));
            if (size == null) throw new Fail(422, "请选择车型");
            Map<String, Object> cert = cert(st, r, "name", "phone", "car_id", "d_image", "dr_image", "city_id",
                    "policy_photo", "policy_photo_2");
            return r.user.truck = review(cert, "truck_name", ((Map<?, ?>) size.get("type")).get("name"), "size", size);
        });
    }

    /** The certification record: the submitted fields (absent ones as null). */
    private static Map<String, Object> cert(Store st, Req r, String... fields) {
        Map<String, Object> c = map("id", st.next(), "status", 0);
        for (String f : fields) c.put(f, r.str(f));
        return c;
    }

    /** Adds the extra keys, then approves when the required fields (all but policy photos and city) are filled. */
    private static Map<String, Object> review(Map<String, Object> c, Object... extra) {
        for (int i = 0; i < extra.length; i += 2) c.put((String) extra[i], extra[i + 1]);
        boolean complete = true;
        for (String f : new String[]{"name", "phone", "car_id", "d_image", "dr_image", "id_number", "shop_name", "s_image"}) {
            if (c.containsKey(f) && blank((String) c.get(f))) complete = false;
        }
        c.put("status", complete ? 1 : 2);
        return c;
    }

    static boolean approved(Map<String, Object> cert) {
        return cert != null && Integer.valueOf(1).equals(cert.get("status"));
    }
}
