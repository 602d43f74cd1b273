package backend;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Server.Req;
import static backend.Server.blank;
import static backend.Server.map;
import static backend.Server.now;

/**
 * AMap's cloud tables ("yuntu" v1): tables of records with _id, _name, _location "lng,lat", _address, the create and
 * update times, and custom string columns. Answers carry status 1 (OK) or 0 with an info code; list and around
 * return every match, so count equals the length of datas. The around search leaves out records not updated for
 * two minutes (drivers that went offline).
 */
class AMap {
    static final long STALE = 120;

    static class Rec {
        final Map<String, String> fields = new LinkedHashMap<>();
        long updated;
    }

    static void register(Server s) {
        Store st = s.store;
        // Tables are made here by data/create with a blank tableid and a name, while AMap's cloud
        // API makes them through a separate datamanage/table/create call. None of these routes
        // reads the key parameter that AMap requires on every request.
        s.route("POST", "datamanage/data/create", true, r -> {
            if (blank(r.str("tableid"))) {
                if (blank(r.str("name"))) return invalid();
                String id = String.format("%024x", st.next());
                st.tables.put(id, new LinkedHashMap<String, Rec>());
                return map("status", 1, "info", "OK", "tableid", id);
            }
            JsonNode data = data(r);
            // When loctype is not 1, the record is stored as sent and _address is never geocoded.
            // AMap instead derives _location from the address in that case.
            if (data == null || r.i("loctype", 1) == 1 && !location(data.path("_location").asText())) return invalid();
            Rec rec = new Rec();
            String id = String.valueOf(st.next());
            rec.fields.put("_id", id);
            rec.fields.put("_name", "");
            rec.fields.put("_address", "");
            put(rec, data);
            rec.fields.put("_createtime", time(rec.updated));
            table(st, r).put(id, rec);
            return map("status", 1, "info", "OK", "_id", id);
        });
        s.route("POST", "datamanage/data/update", true, r -> {
            JsonNode data = data(r);
            Rec rec = data == null ? null : table(st, r).get(data.path("_id").asText());
            if (rec == null || data.has("_location") && !location(data.path("_location").asText())) return invalid();
            put(rec, data);
            return map("status", 1, "info", "OK");
        });
        s.route("POST", "datamanage/data/delete", true, r -> {
            if (blank(r.str("ids"))) return invalid();
            int success = 0, fail = 0;
            for (String id : r.str("ids").split(",")) {
                if (table(st, r).remove(id.trim()) != null) success++;
                else fail++;
            }
            return map("status", 1, "info", "OK", "success", success, "fail", fail);
        });
        s.route("GET", "datamanage/data/list", true, r -> {
            List<Object> datas = new ArrayList<>();
            for (Rec rec : table(st, r).values()) if (matches(rec, r.str("filter"))) datas.add(rec.fields);
            return map("status", 1, "info", "OK", "count", datas.size(), "datas", datas);
        });
        s.route("GET", "datasearch/around", true, r -> {
            String center = r.str("center");
            if (!location(center)) return invalid();
            String[] c = center.split(",");
            double lng = Double.parseDouble(c[0].trim()), lat = Double.parseDouble(c[1].trim());
            int radius = r.i("radius", 3000);
            List<Object[]> found = new ArrayList<>();
            for (Rec rec : table(st, r).values()) {
                double[] at = at(rec.fields.get("_location"));
                // AMap's own around search does not filter records by how recently they were
                // updated. The STALE cut-off applies only in this stub.
                if (at == null || now() - rec.updated > STALE || !matches(rec, r.str("filter"))) continue;
                double m = Trips.metres(lat, lng, at[1], at[0]);
                if (m <= radius) found.add(new Object[]{m, rec});
            }
            Collections.sort(found, Comparator.comparingDouble(o -> (Double) o[0]));
            List<Object> datas = new ArrayList<>();
            for (Object[] o : found) {
                Map<String, String> row = new LinkedHashMap<>(((Rec) o[1]).fields);
                row.put("_distance", String.valueOf(Math.round((Double) o[0])));
                datas.add(row);
            }
            return map("status", 1, "info", "OK", "count", datas.size(), "datas", datas);
        });
    }

    /** The metres a driver's record for this trip has counted (its "distance" column), or -1 when there is none. */
    static double tripMetres(Store st, int tripId) {
        for (Map<String, Rec> table : st.tables.values()) {
            for (Rec rec : table.values()) {
                if (String.valueOf(tripId).equals(rec.fields.get("tripId"))) {
                    try {
                        return Double.parseDouble(rec.fields.get("distance"));
                    } catch (RuntimeException e) {
                        return -1;
                    }
                }
            }
        }
        return -1;
    }

    /** Where a user is: the newest cloud-table record of the account, else the last position it sent; or null. */
    static double[] where(Store st, Store.User u) {
        Rec best = null;
        for (Map<String, Rec> table : st.tables.values()) {
            for (Rec rec : table.values()) {
                if (String.valueOf(u.id).equals(rec.fields.get("accountId")) && at(rec.fields.get("_location")) != null
                        && (best == null || rec.updated >= best.updated)) best = rec;
            }
        }
        if (best != null) return at(best.fields.get("_location"));
        return u.seenAt > 0 ? new double[]{u.lng, u.lat} : null;
    }

    private static Map<String, Rec> table(Store st, Req r) {
        String id = r.str("tableid", "");
        Map<String, Rec> table = st.tables.get(id);
        if (table == null) st.tables.put(id, table = new LinkedHashMap<>());
        return table;
    }

    private static JsonNode data(Req r) {
        try {
            JsonNode n = Server.JSON.readTree(r.str("data", ""));
            return n != null && n.isObject() ? n : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static void put(Rec rec, JsonNode data) {
        for (Iterator<Map.Entry<String, JsonNode>> it = data.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> f = it.next();
            if (!f.getKey().equals("_id")) rec.fields.put(f.getKey(), f.getValue().isNull() ? "" : f.getValue().asText());
        }
        rec.updated = now();
        rec.fields.put("_updatetime", time(rec.updated));
    }

    /** filter "field:value", several joined by "+", each an exact match. */
    private static boolean matches(Rec rec, String filter) {
        if (blank(filter)) return true;
        for (String cond : filter.split("\\+")) {
            int colon = cond.indexOf(':');
            if (colon < 0 || !cond.substring(colon + 1).trim().equals(rec.fields.get(cond.substring(0, colon).trim()))) return false;
        }
        return true;
    }

    private static double[] at(String location) {
        if (!location(location)) return null;
        String[] p = location.split(",");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    private static boolean location(String s) {
        if (s == null) return false;
        String[] p = s.split(",");
        try {
            return p.length == 2 && Double.isFinite(Double.parseDouble(p[0].trim())) && Double.isFinite(Double.parseDouble(p[1].trim()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static Map<String, Object> invalid() {
        return map("status", 0, "info", "INVALID_PARAMS");
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
