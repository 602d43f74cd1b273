package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Server.map;

/** The price table (fen), the same in every city; the quotes, the payments and the rule pages all use it. */
class Tariffs {
    /** Inner-city express: start fee, per km, per minute; grades a, b, c multiply it. */
    static final long LOCAL_START = 1000, LOCAL_KM = 250, LOCAL_MIN = 40;
    static final double[] LOCAL_GRADES = {1, 1.5, 2};
    /** Chauffeur: start fee covering the first km, then per km. */
    static final long CHAUFFEUR_START = 3900, CHAUFFEUR_FREE_KM = 10, CHAUFFEUR_KM = 300;
    /** Long-distance chauffeur: per km, minimum, and the driver's way back per km. */
    static final long LONG_KM = 250, LONG_MIN = 10000, LONG_BACK_KM = 100;
    /** Intercity: per seat and km by car grade 0..3; a whole car (not pooled, or a charter) counts 4 seats. */
    static final long[] JOURNEY_SEAT_KM = {40, 60, 80, 120};
    static final long JOURNEY_MIN = 1000;
    static final String[] TRUCK_TYPES = {"小面包车", "中面包车", "4.2米货车", "7.6米货车"};
    /** Truck sizes: id, type id, length, width, height (0 = open), capacity kg, start fee, per km. */
    static final int[][] TRUCKS = {
            {1, 1, 180, 130, 110, 600, 3000, 300}, {2, 2, 240, 150, 130, 1000, 4000, 350},
            {3, 3, 420, 200, 200, 1500, 6000, 400}, {4, 3, 420, 200, 0, 1500, 6000, 400},
            {5, 4, 760, 240, 250, 8000, 15000, 600}, {6, 4, 760, 240, 0, 8000, 15000, 600}};

    static long local(double km, long minutes, double grade) {
        return Math.round((LOCAL_START + LOCAL_KM * km + LOCAL_MIN * minutes) * grade);
    }

    static long chauffeur(double km) {
        return CHAUFFEUR_START + Math.round(Math.max(0, km - CHAUFFEUR_FREE_KM) * CHAUFFEUR_KM);
    }

    static long longChauffeur(double km) {
        return Math.max(LONG_MIN, Math.round(km * LONG_KM));
    }

    static long longChauffeurBack(double km) {
        return Math.round(km * LONG_BACK_KM);
    }

    static long journey(double km, int type, int carModel, boolean pool, int people) {
        int seats = type == 7 || !pool ? 4 : Math.max(1, people);
        long rate = JOURNEY_SEAT_KM[Math.max(0, Math.min(3, carModel))];
        return Math.max(JOURNEY_MIN, Math.round(km * rate * seats));
    }

    static long truck(int sizeId, double km) {
        int[] t = size(sizeId);
        return t == null ? 0 : t[6] + Math.round(t[7] * km);
    }

    static int[] size(int id) {
        for (int[] t : TRUCKS) if (t[0] == id) return t;
        return null;
    }

    /** TruckSizes JSON: sizes in cm, capacity in kg, with its type. */
    static Map<String, Object> sizeJson(int id) {
        int[] t = size(id);
        return t == null ? null : map("id", t[0], "width", t[3], "height", t[4], "length", t[2], "capacity", t[5],
                "type", map("id", t[1], "name", TRUCK_TYPES[t[1] - 1]));
    }

    static List<Object> truckTypes() {
        List<Object> list = new ArrayList<>();
        for (int type = 1; type <= TRUCK_TYPES.length; type++) {
            List<Object> sizes = new ArrayList<>();
            for (int[] t : TRUCKS) if (t[1] == type) sizes.add(sizeJson(t[0]));
            list.add(map("id", type, "name", TRUCK_TYPES[type - 1], "sizes", sizes));
        }
        return list;
    }
}
