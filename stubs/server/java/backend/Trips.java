package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Server.Fail;
import static backend.Server.Req;
import static backend.Server.map;
import static backend.Server.now;
import static backend.Server.ok;
import static backend.Store.Trip;
import static backend.Store.User;

/**
 * Trips of every type, for both sides. Types: 0 inner-city, 1/6/7 intercity, 2 chauffeur, 3 long chauffeur, 4 truck.
 * Status: 0 published, 1 accepted, 2 arrived (types 0/2) or prepaid (1/3/4/6/7), 3 under way, 4 finished unpaid,
 * 5 paid, 6 rated, 7 cancelled. A driver's published ride (1/6/7) or truck availability (4) is a trip of its own
 * (driver = publisher, no passenger); the passenger orders taken on it point to it as their parent.
 */
class Trips {
    static void register(Server s) {
        Store st = s.store;
        s.route("GET", "passenger/local/predictPay", true, r -> {
            double km = r.d("distance");
            long minutes = r.l("duration");
            return map("a", (double) Tariffs.local(km, minutes, Tariffs.LOCAL_GRADES[0]),
                    "b", (double) Tariffs.local(km, minutes, Tariffs.LOCAL_GRADES[1]),
                    "c", (double) Tariffs.local(km, minutes, Tariffs.LOCAL_GRADES[2]));
        });
        s.route("GET", "passenger/chauffeur/predictPay", true, r -> map("pay", (double) Tariffs.chauffeur(r.d("distance")), "back", 0.0));
        s.route("GET", "passenger/chauffeur/journey/predictPay", true, r -> map("pay", (double) Tariffs.longChauffeur(r.d("distance")),
                "back", (double) Tariffs.longChauffeurBack(r.d("distance"))));
        s.route("GET", "passenger/journey/predictPay", true, r -> map("pay", (double) Tariffs.journey(r.d("distance"),
                r.i("type", 1), r.i("car_model", 0), r.i("pool", 0) == 1, r.i("people", 1)), "back", 0.0));
        s.route("GET", "passenger/truck/predictPay", true, r -> {
            if (Tariffs.size(r.i("truck_size_id")) == null) throw new Fail(422, "请选择车型");
            return map("pay", (double) Tariffs.truck(r.i("truck_size_id"), r.d("distance")), "back", 0.0);
        });

        // Passenger side.
        s.route("POST", "passenger/local/taxi", false, r -> publish(st, r, 0));
        s.route("POST", "passenger/chauffeur/publish", false, r -> publish(st, r, 2));
        s.route("POST", "passenger/chauffeur/journey/publish", false, r -> publish(st, r, 3));
        s.route("POST", "passenger/journey/publish", false, r -> publish(st, r, r.i("type")));
        s.route("POST", "passenger/truck/publish", false, r -> publish(st, r, 4));
        for (String kind : new String[]{"local", "chauffeur", "journey", "truck"}) {
            // Each kind cancels its own orders only (chauffeur: types 2 and 3).
            int group = kind.equals("local") ? 0 : kind.equals("chauffeur") ? 2 : kind.equals("journey") ? 1 : 4;
            s.route("POST", "passenger/" + kind + "/cancel", false, r -> {
                Trip t = own(st, r);
                if (group(t.type) != group) throw new Fail(404, "订单不存在");
                return passengerCancel(st, r, t);
            });
        }
        s.route("POST", "passenger/local/push", false, r -> {
            Trip t = own(st, r);
            if (t.status != 0) throw new Fail(403, "订单已被接单或已取消");
            for (String d : r.all("drivers")) {
                try {
                    t.offered.add((int) Double.parseDouble(d));
                } catch (NumberFormatException ignored) {
                }
            }
            return ok("已通知附近司机");
        });
        s.route("GET", "passenger/journey/list", false, r -> {
            String city = r.str("city", "");
            double lat = r.d("lat"), lng = r.d("lng");
            List<Trip> rides = new ArrayList<>();
            for (Trip p : st.trips.values()) {
                if (p.published && group(p.type) == 1 && p.status == 0 && !eq(p.driverId, r.user.id) && !started(st, p)
                        && restSeats(st, p) > 0 && (city.equals(p.city) || metres(lat, lng, p.latitude, p.longitude) <= 50000)) {
                    rides.add(p);
                }
            }
            sortByDistance(rides, lat, lng);
            List<Object> list = new ArrayList<>();
            for (Trip p : rides) {
                User d = st.users.get(p.driverId);
                Map<String, Object> row = row(p, d, metres(lat, lng, p.latitude, p.longitude) / 1000);
                row.put("rest_sets", restSeats(st, p));
                row.put("car_id", d.journey == null ? "" : d.journey.get("car_id"));
                list.add(row);
            }
            return list;
        });
        s.route("GET", "passenger/truck/list", false, r -> {
            double lat = r.d("lat"), lng = r.d("lng");
            List<Object> list = new ArrayList<>();
            List<Trip> free = new ArrayList<>();
            for (Trip p : st.trips.values()) {
                if (p.published && p.type == 4 && p.status == 0 && !eq(p.driverId, r.user.id) && active(st, p).isEmpty()) {
                    free.add(p);
                }
            }
            final Map<Integer, Double> dis = new java.util.HashMap<>();
            for (Trip p : free) {
                double[] at = AMap.where(st, st.users.get(p.driverId));
                dis.put(p.id, at == null ? 0 : metres(lat, lng, at[1], at[0]) / 1000);
            }
            Collections.sort(free, Comparator.comparing(p -> dis.get(p.id)));
            for (Trip p : free) {
                User d = st.users.get(p.driverId);
                int[] z = Tariffs.size(p.truckSizeId);
                list.add(map("id", p.id, "time", p.time, "time_end", p.timeEnd, "sex", d.sex, "start", p.start,
                        "destination", p.destination, "latitude", p.latitude, "longitude", p.longitude,
                        "latitude2", p.latitude2, "longitude2", p.longitude2, "trip_fee", p.tripFee,
                        "population", p.population, "nickname", d.nickname, "username", d.username, "avatar", d.avatar,
                        "width", z[3], "height", z[4], "length", z[2], "dis", round2(dis.get(p.id)), "dis2", 0,
                        "truck_name", Tariffs.TRUCK_TYPES[z[1] - 1]));
            }
            return list;
        });
        s.route("GET", "passenger/journey/passengerAccept", false, r -> choose(st, r, 1));
        s.route("GET", "passenger/truck/passengerAccept", false, r -> choose(st, r, 4));
        s.route("GET", "trip/unfinished", false, r -> {
            Trip t = unfinished(st, r.user);
            if (t == null) throw new Fail(404, "没有未完成的行程");
            return json(st, t, r.user, eq(t.driverId, r.user.id));
        });
        s.route("GET", "trip/detail", false, r -> json(st, seen(st, r), r.user, false));
        s.route("GET", "driver/trip/detail", false, r -> json(st, seen(st, r), r.user, true));
        s.route("GET", "passenger/trip/unpayed", false, r -> {
            Trip found = null;
            for (Trip t : st.trips.values()) {
                if (!eq(t.passengerId, r.user.id)) continue;
                if (t.status == 4) return json(st, t, r.user, false);
                if (t.status == 1 && prepay(t.type) && found == null) found = t;
            }
            if (found == null) throw new Fail(404, "没有待支付的订单");
            return json(st, found, r.user, false);
        });
        s.route("POST", "trip/comment", false, r -> {
            Trip t = own(st, r);
            if (t.status != 5) throw new Fail(403, t.status == 6 ? "订单已评价" : "订单尚未支付");
            t.score = Math.max(0, Math.min(5, r.i("score")));
            t.status = 6;
            return json(st, t, r.user, false);
        });
        s.route("GET", "passenger/trips", false, r -> history(st, r, false));
        s.route("GET", "driver/trips", false, r -> history(st, r, true));
        s.route("POST", "complain", false, r -> {
            Trip t = seen(st, r);
            st.complaints.add(map("user", r.user.id, "trip", t.id, "content", r.need("content"), "created_at", now()));
            return ok("投诉已提交");
        });

        // Driver side: inner-city (0), chauffeur (2, 3), intercity (1, 6, 7), truck (4).
        s.route("POST", "driver/local/position", false, r -> {
            User u = r.user;
            u.lng = r.d("longitude");
            u.lat = r.d("latitude");
            u.seenAt = now();
            if (!Certs.approved(u.car)) return null;
            Trip best = null;
            for (Trip t : st.trips.values()) {
                if (t.type != 0 || t.status != 0 || t.published || eq(t.passengerId, u.id)) continue;
                double m = metres(u.lat, u.lng, t.latitude, t.longitude);
                if (!t.offered.contains(u.id) && m > 3000) continue;
                if (best == null || m < metres(u.lat, u.lng, best.latitude, best.longitude)) best = t;
            }
            return best == null ? null : map("id", best.id);
        });
        for (String kind : new String[]{"local", "chauffeur", "journey", "truck"}) {
            int group = kind.equals("local") ? 0 : kind.equals("chauffeur") ? 2 : kind.equals("journey") ? 1 : 4;
            s.route("POST", "driver/" + kind + "/accept", false, r -> accept(st, r, group));
            s.route("POST", "driver/" + kind + "/start", false, r -> begin(st, r, group));
            s.route("POST", "driver/" + kind + "/finish", false, r -> finish(st, r, group));
            if (group != 0) s.route("GET", "driver/" + kind + "/list", false, r -> driverList(st, r, group));
            if (group == 0 || group == 2) s.route("POST", "driver/" + kind + "/arrive", false, r -> {
                Trip t = driven(st, r, group);
                if (t.status != 1 || t.type == 3) throw new Fail(403, "订单当前状态无法到达");
                t.status = 2;
                return json(st, t, r.user, true);
            });
            if (group != 1) s.route("POST", "driver/" + kind + "/cancel", false, r -> driverCancel(st, r, trip(st, r), group));
        }
        s.route("POST", "driver/journey/cancel", false, r -> {
            Trip t = trip(st, r);
            return eq(t.passengerId, r.user.id) ? passengerCancel(st, r, t) : driverCancel(st, r, t, group(t.type));
        });
        s.route("GET", "driver/journey/related", false, r -> {
            Trip t = seen(st, r);
            Trip ride = t.published ? t : t.parentId == null ? null : st.trips.get(t.parentId);
            List<Object> list = new ArrayList<>();
            if (ride != null) for (Trip c : active(st, ride)) if (c.id != t.id) list.add(json(st, c, r.user, true));
            return list;
        });
        s.route("POST", "driver/journey/publish", false, r -> {
            User u = r.user;
            if (!Certs.approved(u.journey)) throw new Fail(403, "请先通过长途认证");
            Trip t = offer(st, u, r.i("type"));
            if (group(t.type) != 1) throw new Fail(422, "参数错误 type");
            t.start = r.need("start");
            t.destination = r.need("destination");
            t.latitude = r.d("latitude");
            t.longitude = r.d("longitude");
            t.latitude2 = r.d("latitude2");
            t.longitude2 = r.d("longitude2");
            t.time = r.l("time");
            t.city = r.str("city", "");
            t.people = Math.max(1, r.i("people", 4));
            t.pool = r.i("pool", 1) == 1;
            t.carModel = r.i("car_model", 0);
            return add(st, t, u);
        });
        s.route("POST", "driver/truck/publish", false, r -> {
            User u = r.user;
            if (!Certs.approved(u.truck)) throw new Fail(403, "请先通过货车认证");
            Trip t = offer(st, u, 4);
            t.time = r.l("time");
            t.timeEnd = r.l("time_end");
            if (t.timeEnd < t.time) throw new Fail(422, "结束时间不能早于开始时间");
            t.truckSizeId = r.i("truck_size_id");
            if (Tariffs.size(t.truckSizeId) == null) throw new Fail(422, "请选择车型");
            t.city = r.str("city", "");
            return add(st, t, u);
        });
    }

    // ---- passenger actions

    static Object publish(Store st, Req r, int type) {
        if (type < 0 || type > 7 || type == 5) throw new Fail(422, "参数错误 type");
        User u = r.user;
        for (Trip o : st.trips.values()) {
            if (eq(o.passengerId, u.id) && o.status <= 3) throw new Fail(403, "您有未完成的订单");
        }
        Trip t = new Trip();
        t.id = st.next();
        t.type = type;
        t.passengerId = u.id;
        t.start = r.need("start");
        t.destination = r.need("destination");
        t.latitude = r.d("latitude");
        t.longitude = r.d("longitude");
        t.latitude2 = r.d("latitude2");
        t.longitude2 = r.d("longitude2");
        t.city = r.str("city", "");
        t.createdAt = now();
        t.time = type == 0 || type == 2 ? now() : Math.round(r.d("time", now()));
        t.distance = r.d("distance", metres(t.latitude, t.longitude, t.latitude2, t.longitude2) / 1000);
        t.population = t.people = Math.max(1, r.i("people", 1));
        t.pool = r.i("pool", 0) == 1;
        t.carModel = r.i("car_model", 0);
        if (type == 4) {
            t.truckSizeId = r.i("truck_size_id");
            if (Tariffs.size(t.truckSizeId) == null) throw new Fail(422, "请选择车型");
        }
        t.tripFee = r.has("trip_fee") ? Math.round(r.d("trip_fee")) : quote(t);
        if (type == 3) t.backFee = Math.min(t.tripFee, Tariffs.longChauffeurBack(t.distance));
        return add(st, t, u);
    }

    static long quote(Trip t) {
        switch (group(t.type)) {
            case 0: return Tariffs.local(t.distance, 0, 1);
            case 2: return t.type == 2 ? Tariffs.chauffeur(t.distance)
                    : Tariffs.longChauffeur(t.distance) + Tariffs.longChauffeurBack(t.distance);
            case 1: return Tariffs.journey(t.distance, t.type, t.carModel, t.pool, t.population);
            default: return Tariffs.truck(t.truckSizeId, t.distance);
        }
    }

    /** The passenger picks a driver's published ride (group 1) or truck availability (group 4) for the open order. */
    static Object choose(Store st, Req r, int group) {
        User u = r.user;
        Trip ride = trip(st, r);
        if (!ride.published || group(ride.type) != group || ride.status != 0) throw new Fail(404, "该司机的行程已结束");
        if (eq(ride.driverId, u.id)) throw new Fail(403, "不能选择自己发布的行程");
        Trip t = null;
        for (Trip o : st.trips.values()) {
            if (eq(o.passengerId, u.id) && o.status == 0 && group(o.type) == group) t = o;
        }
        if (t == null) throw new Fail(403, "请先发布行程");
        if (group == 1 ? !canJoin(st, ride, t) : !active(st, ride).isEmpty()) {
            throw new Fail(403, group == 1 ? "该司机的座位不足" : "该司机已被预约");
        }
        t.parentId = ride.id;
        t.driverId = ride.driverId;
        t.status = 1;
        return ok("选择司机成功");
    }

    static Object passengerCancel(Store st, Req r, Trip t) {
        if (t.status == 7) return ok("订单已取消");
        if (t.status > (prepay(t.type) ? 2 : 1)) throw new Fail(403, "订单当前状态无法取消");
        cancel(st, t, r.str("reason", "乘客取消了订单"));
        return ok("订单已取消");
    }

    // ---- driver actions

    static Object accept(Store st, Req r, int group) {
        User u = r.user;
        Trip t = trip(st, r);
        if (t.published || group(t.type) != group) throw new Fail(404, "订单不存在");
        if (t.status != 0) throw new Fail(403, t.status == 7 ? "订单已取消" : "订单已被抢");
        if (eq(t.passengerId, u.id)) throw new Fail(403, "不能接自己的订单");
        if (!Certs.approved(cert(u, t.type))) throw new Fail(403, "请先通过认证");
        Trip ride = null;
        for (Trip p : st.trips.values()) {
            if (p.published && p.status == 0 && eq(p.driverId, u.id) && group(p.type) == group) ride = p;
        }
        if (ride != null && !(group == 1 ? canJoin(st, ride, t) : active(st, ride).isEmpty())) ride = null;
        if (ride == null && driving(st, u)) throw new Fail(403, "您有未完成的行程");
        t.parentId = ride == null ? null : ride.id;
        t.driverId = u.id;
        t.status = 1;
        return json(st, t, u, true);
    }

    static Object begin(Store st, Req r, int group) {
        Trip t = driven(st, r, group);
        if (t.status < (t.type == 0 || t.type == 2 ? 2 : 1) || t.status > 2) throw new Fail(403, "订单当前状态无法开始");
        t.status = 3;
        t.startedAt = now();
        return json(st, t, r.user, true);
    }

    /** Ends the trip and computes its payment (fen; distance in metres, duration in minutes). */
    static Object finish(Store st, Req r, int group) {
        Trip t = driven(st, r, group);
        if (t.status != 3) throw new Fail(403, "订单当前状态无法结束");
        long minutes = Math.max(0, (now() - t.startedAt + 59) / 60);
        double tracked = AMap.tripMetres(st, t.id);
        double km = t.type == 0 ? r.d("distance", tracked >= 0 ? tracked / 1000 : t.distance)
                : t.type == 2 && tracked >= 0 ? tracked / 1000 : t.distance;
        long amount, startFee, distanceFee = 0, durationFee = 0, back = 0;
        if (t.type == 0) {
            startFee = Tariffs.LOCAL_START;
            distanceFee = Math.round(Tariffs.LOCAL_KM * km);
            durationFee = Tariffs.LOCAL_MIN * minutes;
            amount = startFee + distanceFee + durationFee;
        } else if (t.type == 2) {
            amount = Tariffs.chauffeur(km);
            startFee = Tariffs.CHAUFFEUR_START;
            distanceFee = amount - startFee;
        } else {
            amount = t.tripFee;
            back = t.backFee;
            startFee = amount - back;
        }
        t.payment = map("start_fee", startFee, "amount", amount, "distance", Math.round(km * 1000),
                "distance_fee", distanceFee, "duration", minutes, "duration_fee", durationFee,
                "cash_amount", amount - t.prePay, "credit_amount", 0, "pre_pay", t.prePay, "real_pay", amount,
                "back_fee", back, "platform_fee", 0);
        t.status = 4;
        if (t.parentId != null) closeRide(st, st.trips.get(t.parentId));
        return json(st, t, r.user, true);
    }

    /** Cancels a trip the caller drives (accepted, not yet under way) or the caller's own published ride. */
    static Object driverCancel(Store st, Req r, Trip t, int group) {
        if (!t.published) t = driven(st, r, group);
        else if (!eq(t.driverId, r.user.id) || group(t.type) != group) throw new Fail(404, "订单不存在");
        if (t.published ? t.status != 0 : t.status < 1 || t.status > 2) throw new Fail(403, "订单当前状态无法取消");
        if (group == 1 && !t.published) cancelFee(st, r.user, t);
        cancel(st, t, r.str("reason", "司机取消了订单"));
        return ok("订单已取消");
    }

    /**
     * What the intercity cancel dialog tells the driver: two cancellations a day are free until 10 minutes before
     * departure; any other costs 20 % of the fare, which goes to the passenger (403 "用户余额不足" when the
     * balance cannot cover it).
     */
    static void cancelFee(Store st, User u, Trip t) {
        long day = now() / 86400;
        if (u.cancelDay != day) {
            u.cancelDay = day;
            u.cancels = 0;
        }
        if (u.cancels >= 2 || t.time - now() < 600) {
            long fee = Math.round(t.tripFee * 0.2);
            if (u.balance < fee) throw new Fail(403, "用户余额不足");
            u.balance -= fee;
            Store.logBalance(u, -fee, "取消行程扣款");
            User p = st.users.get(t.passengerId);
            p.balance += fee;
            Store.logBalance(p, fee, "司机取消行程补偿");
        }
        u.cancels++;
    }

    static List<Object> driverList(Store st, Req r, int group) {
        User u = r.user;
        double lat = r.d("lat", u.lat), lng = r.d("lng", u.lng);
        List<Trip> found = new ArrayList<>();
        for (Trip t : st.trips.values()) {
            if (!t.published && t.status == 0 && group(t.type) == group && !eq(t.passengerId, u.id)) found.add(t);
        }
        sortByDistance(found, lat, lng);
        List<Object> list = new ArrayList<>();
        for (Trip t : Server.page(found, r, 10)) {
            Map<String, Object> row = row(t, st.users.get(t.passengerId), metres(lat, lng, t.latitude, t.longitude) / 1000);
            int[] z = Tariffs.size(t.truckSizeId);
            if (t.type == 4 && z != null) {
                row.putAll(map("width", z[3], "height", z[4], "length", z[2], "capacity", z[5],
                        "truck_name", Tariffs.TRUCK_TYPES[z[1] - 1], "truck_type_id", z[1]));
            }
            list.add(row);
        }
        return list;
    }

    /** A new published ride or availability of the driver, who must have no other open trip. */
    private static Trip offer(Store st, User u, int type) {
        for (Trip o : st.trips.values()) {
            if (eq(o.driverId, u.id) && (o.published ? o.status == 0 : o.status >= 1 && o.status <= 3)) {
                throw new Fail(403, "您有未完成的行程");
            }
        }
        Trip t = new Trip();
        t.id = st.next();
        t.type = type;
        t.published = true;
        t.driverId = u.id;
        t.createdAt = now();
        return t;
    }

    private static Map<String, Object> add(Store st, Trip t, User viewer) {
        t.cityId = Accounts.cityId(st, t.city);
        st.trips.put(t.id, t);
        return json(st, t, viewer, t.published);
    }

    // ---- state helpers

    static void cancel(Store st, Trip t, String reason) {
        t.status = 7;
        t.cancelReason = reason;
        if (t.prePay > 0 && t.passengerId != null) {
            User p = st.users.get(t.passengerId);
            p.balance += t.prePay;
            Store.logBalance(p, t.prePay, "退还预付款");
            t.prePay = 0;
        }
        if (t.published) for (Trip c : active(st, t)) cancel(st, c, reason);
    }

    /** A published ride or availability closes (6) once every passenger order on it has finished. */
    static void closeRide(Store st, Trip ride) {
        List<Trip> on = attached(st, ride);
        if (ride.status == 0 && !on.isEmpty() && active(st, ride).isEmpty()) ride.status = 6;
    }

    /** The caller's current trip; see the ranking below (earliest first within a rank). */
    static Trip unfinished(Store st, User u) {
        Trip[] best = new Trip[5];
        for (Trip t : st.trips.values()) {
            int rank = -1;
            if (!t.published && eq(t.driverId, u.id) && t.status >= 1 && t.status <= 3) rank = 0;
            else if (eq(t.passengerId, u.id) && t.status >= 1 && t.status <= 3) rank = 1;
            else if (eq(t.passengerId, u.id) && t.status == 0) rank = 2;
            else if (t.published && eq(t.driverId, u.id) && t.status == 0) rank = 3;
            else if (eq(t.passengerId, u.id) && t.status == 4) rank = 4;
            if (rank >= 0 && best[rank] == null) best[rank] = t;
        }
        for (Trip t : best) if (t != null) return t;
        return null;
    }

    /** Passenger orders on a published ride that are not cancelled. */
    static List<Trip> attached(Store st, Trip ride) {
        List<Trip> list = new ArrayList<>();
        for (Trip c : st.trips.values()) if (eq(c.parentId, ride.id) && c.status != 7) list.add(c);
        return list;
    }

    /** Passenger orders on a published ride that are not finished yet. */
    static List<Trip> active(Store st, Trip ride) {
        List<Trip> list = new ArrayList<>();
        for (Trip c : st.trips.values()) if (eq(c.parentId, ride.id) && c.status < 4) list.add(c);
        return list;
    }

    static int restSeats(Store st, Trip ride) {
        int rest = ride.people;
        for (Trip c : attached(st, ride)) rest -= c.population;
        return rest;
    }

    static boolean started(Store st, Trip ride) {
        for (Trip c : attached(st, ride)) if (c.status >= 3) return true;
        return false;
    }

    static boolean canJoin(Store st, Trip ride, Trip t) {
        return restSeats(st, ride) >= t.population && !started(st, ride);
    }

    static boolean driving(Store st, User u) {
        for (Trip t : st.trips.values()) if (!t.published && eq(t.driverId, u.id) && t.status >= 1 && t.status <= 3) return true;
        return false;
    }

    static int group(int type) {
        return type == 3 ? 2 : type == 6 || type == 7 ? 1 : type;
    }

    static boolean prepay(int type) {
        return type == 1 || type == 3 || type == 4 || type == 6 || type == 7;
    }

    static Map<String, Object> cert(User u, int type) {
        switch (group(type)) {
            case 0: return u.car;
            case 1: return u.journey;
            case 2: return u.chauffeur;
            default: return u.truck;
        }
    }

    static Trip trip(Store st, Req r) {
        Trip t = st.trips.get(r.i("id"));
        if (t == null) throw new Fail(404, "订单不存在");
        return t;
    }

    /** The caller's own passenger order. */
    static Trip own(Store st, Req r) {
        Trip t = trip(st, r);
        if (!eq(t.passengerId, r.user.id)) throw new Fail(404, "订单不存在");
        return t;
    }

    /** A passenger order the caller drives, of the given group. */
    static Trip driven(Store st, Req r, int group) {
        Trip t = trip(st, r);
        if (t.published || !eq(t.driverId, r.user.id) || group(t.type) != group) throw new Fail(404, "订单不存在");
        return t;
    }

    /** A trip the caller takes part in. */
    static Trip seen(Store st, Req r) {
        Trip t = trip(st, r);
        if (!eq(t.passengerId, r.user.id) && !eq(t.driverId, r.user.id)) throw new Fail(404, "订单不存在");
        return t;
    }

    static boolean eq(Integer a, int b) {
        return a != null && a == b;
    }

    // ---- JSON

    /**
     * The shared trip JSON. is_driver is relative to the viewer. The truck object has the passenger shape
     * (TruckInfo keys only) unless driverShape, which gives the driver Truck keys.
     */
    static Map<String, Object> json(Store st, Trip t, User viewer, boolean driverShape) {
        User d = t.driverId == null ? null : st.users.get(t.driverId);
        User p = t.passengerId == null ? null : st.users.get(t.passengerId);
        Trip ride = t.published ? t : t.parentId == null ? null : st.trips.get(t.parentId);
        int total = ride != null ? attached(st, ride).size() : d != null ? 1 : 0;
        int related = ride == null ? 0 : active(st, ride).size() - (!t.published && t.status < 4 ? 1 : 0);
        Object truck = null;
        int[] z = Tariffs.size(t.truckSizeId);
        if (t.type == 4 && z != null) {
            String name = Tariffs.TRUCK_TYPES[z[1] - 1];
            truck = driverShape
                    ? map("truck_name", name, "width", z[3], "height", z[4], "length", z[2], "capacity", z[5],
                    "truck_type_id", z[1], "time", t.time, "time_end", t.timeEnd)
                    : map("name", name, "width", z[3], "height", z[4], "length", z[2], "capacity", z[5], "truck_type_id", z[1]);
        }
        return map("id", t.id, "type", t.type, "status", t.status, "start", t.start, "destination", t.destination,
                "latitude", t.latitude, "longitude", t.longitude, "latitude2", t.latitude2, "longitude2", t.longitude2,
                "trip_fee", t.tripFee, "time", t.time, "time_end", t.timeEnd, "now", now(), "city_id", t.cityId,
                "cancel_reason", t.cancelReason, "pool", t.pool, "population", t.population, "people", t.people,
                "total", total, "related", related, "car_model", t.carModel, "score", t.score,
                "is_driver", viewer != null && eq(t.driverId, viewer.id), "phone", p == null ? "" : p.username,
                "driver", d == null ? null : driverJson(d, t.type),
                "passenger", p == null ? null : map("id", p.id, "nickname", p.nickname, "phone", p.username,
                        "sex", p.sex, "avatar", p.avatar),
                "payment", t.payment, "truck", truck);
    }

    static Map<String, Object> driverJson(User d, int type) {
        Map<String, Object> c = cert(d, type);
        Object name = c == null || Server.blank((String) c.get("name")) ? d.nickname : c.get("name");
        Object carId = c == null || c.get("car_id") == null ? "" : c.get("car_id");
        Object carType = "";
        if (c != null && group(type) == 0) carType = c.get("car_type");
        if (c != null && group(type) == 1) carType = Accounts.CAR_TYPES[(Integer) c.get("car_model")];
        if (c != null && group(type) == 4) carType = c.get("truck_name");
        return map("id", d.id, "name", name, "phone", d.username, "sex", d.sex, "avatar", d.avatar,
                "car_type", carType, "car_id", carId);
    }

    /** A pending order (or ride) row of the lists, with the owner's profile and the distance in km. */
    static Map<String, Object> row(Trip t, User owner, double disKm) {
        return map("id", t.id, "time", t.time, "time_end", t.timeEnd, "start", t.start, "destination", t.destination,
                "sex", owner.sex, "latitude", t.latitude, "longitude", t.longitude, "latitude2", t.latitude2,
                "longitude2", t.longitude2, "trip_fee", t.tripFee, "type", t.type, "population", t.population,
                "pool", t.pool, "nickname", owner.nickname, "username", owner.username, "avatar", owner.avatar,
                "dis", round2(disKm));
    }

    /** History rows (TripTaxi), newest first. */
    static List<Object> history(Store st, Req r, boolean asDriver) {
        List<Trip> mine = new ArrayList<>();
        for (Trip t : st.trips.values()) {
            // A ride or availability that was carried out shows through its passenger orders.
            if (eq(asDriver ? t.driverId : t.passengerId, r.user.id) && !(t.published && t.status == 6)) mine.add(0, t);
        }
        List<Object> list = new ArrayList<>();
        for (Trip t : Server.page(mine, r, 20)) {
            Map<String, Object> row = map("id", t.id, "type", t.type, "start", t.start, "destination", t.destination,
                    "status", t.status, "created_at", t.createdAt, "time", t.time, "time_end", t.timeEnd,
                    "is_driver", eq(t.driverId, r.user.id));
            int[] z = Tariffs.size(t.truckSizeId);
            if (t.type == 4 && z != null) {
                row.putAll(map("width", z[3], "height", z[4], "length", z[2], "capacity", z[5],
                        "truck_name", Tariffs.TRUCK_TYPES[z[1] - 1]));
            }
            list.add(row);
        }
        return list;
    }

    static void sortByDistance(List<Trip> list, double lat, double lng) {
        Collections.sort(list, Comparator.comparingDouble(t -> metres(lat, lng, t.latitude, t.longitude)));
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
