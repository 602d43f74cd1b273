package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** All state of the replacement server, in memory; every route works on it under its lock. */
public class Store {
    private int seq = 1;

    public int next() {
        return seq++;
    }

    public static class User {
        public int id;
        public String username;
        String password;
        public String token;
        public String nickname = "";
        public String avatar = "";
        public String channelId = "";
        public String city = "";
        public String mineCode;
        public String parentCode = "";
        public int sex;
        public int device;
        public long credits;
        public long balance;
        public long cash;
        public boolean working;
        public boolean agent;
        /** Certifications as submitted, with "id" and "status" (0 pending, 1 approved, 2 rejected); null = none. */
        public Map<String, Object> car, journey, truck, chauffeur, shop;
        /** Last position sent by driver/local/position. */
        public double lat, lng;
        public long seenAt;
        /** Intercity trips the driver cancelled on cancelDay (days since 1970, UTC): two a day are free. */
        public long cancelDay;
        public int cancels;
        public final List<Map<String, Object>> balanceLog = new ArrayList<>();
        public final List<Map<String, Object>> creditLog = new ArrayList<>();
        public final List<Map<String, Object>> bonusLog = new ArrayList<>();
        public final List<Map<String, Object>> cards = new ArrayList<>();
    }

    /** A trip: a passenger order of any type, or a driver's published ride (1/6/7) or truck availability (4). */
    public static class Trip {
        public int id, type, status, population, people, carModel, score, cityId, truckSizeId;
        public String start = "", destination = "", city = "", cancelReason = "";
        public double latitude, longitude, latitude2, longitude2;
        /** Requested distance, km. */
        public double distance;
        public long tripFee, backFee, time, timeEnd, createdAt, startedAt, prePay;
        public boolean pool;
        /** True for a driver's published ride or availability: driverId is the publisher, there is no passenger. */
        public boolean published;
        public Integer passengerId, driverId, parentId;
        public Map<String, Object> payment;
        /** Drivers the passenger's app offered the order to (passenger/local/push). */
        public final Set<Integer> offered = new HashSet<>();
    }

    static class Sms {
        String code;
        long expires;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    public final Map<Integer, Trip> trips = new LinkedHashMap<>();
    public final Map<String, Integer> cityIds = new HashMap<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Map<String, Object>> complaints = new ArrayList<>();
    public final Map<String, Map<String, Object>> charges = new LinkedHashMap<>();
    /** Insurance orders (TripInsurance JSON plus "user"), by id. */
    public final Map<Integer, Map<String, Object>> insurances = new LinkedHashMap<>();
    /** Car-wash payments (TripWashing JSON plus "buyer" and "seller"). */
    public final List<Map<String, Object>> washes = new ArrayList<>();
    /** AMap cloud tables: table id -> record id -> record. */
    public final Map<String, Map<String, AMap.Rec>> tables = new LinkedHashMap<>();
    /** OSS objects by path "bucket/key". */
    public final Map<String, Server.Raw> objects = new HashMap<>();

    User byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User byName(String username) {
        for (User u : users.values()) if (u.username.equals(username)) return u;
        return null;
    }

    User byCode(String code) {
        for (User u : users.values()) if (u.mineCode.equals(code)) return u;
        return null;
    }

    /** Adds a row to the balance history (changes signed, fen). */
    static void logBalance(User u, long changes, String cause) {
        u.balanceLog.add(0, Server.map("id", u.balanceLog.size() + 1, "changes", changes, "cause", cause, "created_at", Server.now()));
    }

    /** Instant orders (inner-city 0, chauffeur 2) nobody took within 120 s are cancelled; passed availabilities close. */
    void sweep() {
        long now = Server.now();
        for (Trip t : trips.values()) {
            if (t.status != 0) continue;
            if ((t.type == 0 || t.type == 2) && !t.published && now - t.time >= 120) {
                t.status = 7;
                t.cancelReason = "超过两分钟无司机接单,订单已自动取消";
            } else if (t.type == 4 && t.published && t.timeEnd > 0 && t.timeEnd < now && Trips.active(this, t).isEmpty()) {
                t.status = 7;
                t.cancelReason = "发布时间已过";
            }
        }
    }
}
