package tech.talberex.apps.android.djplatform.chauffeur;

import static org.junit.Assert.assertEquals;

import backend.Store;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import tech.talberex.apps.android.djplatform.TestSupport;
import tech.talberex.apps.android.djplatform.model.User;

/** The other party of a chauffeur order, and the backend's state the tests set up and check. */
final class Parties {
    private Parties() {
    }

    /** Signs the phone in with an approved chauffeur certification (set in the backend's store). */
    static User chauffeur(String phone) {
        TestSupport.signIn(phone);
        Store st = TestSupport.backend().store;
        synchronized (st) {
            Store.User u = account(phone);
            u.chauffeur = new LinkedHashMap<>();
            u.chauffeur.put("id", u.id);
            u.chauffeur.put("name", "代驾" + phone.substring(7));
            u.chauffeur.put("phone", phone);
            u.chauffeur.put("id_number", "510104199001011234");
            u.chauffeur.put("d_image", "licence.jpg");
            u.chauffeur.put("city_id", "1");
            u.chauffeur.put("policy_photo", null);
            u.chauffeur.put("policy_photo_2", null);
            u.chauffeur.put("status", 1);
        }
        return TestSupport.signIn(phone);
    }

    static Store.User account(String phone) {
        Store st = TestSupport.backend().store;
        synchronized (st) {
            for (Store.User u : st.users.values()) {
                if (u.username.equals(phone)) {
                    return u;
                }
            }
        }
        throw new IllegalArgumentException(phone);
    }

    /** The latest order of this passenger. */
    static Store.Trip order(String phone) {
        Store st = TestSupport.backend().store;
        Store.Trip found = null;
        synchronized (st) {
            for (Store.Trip t : st.trips.values()) {
                if (t.passengerId != null && t.passengerId == account(phone).id) {
                    found = t;
                }
            }
        }
        return found;
    }

    /** How many chauffeur orders wait for a driver (a local one for two minutes at most). */
    static int pending() {
        Store st = TestSupport.backend().store;
        long now = System.currentTimeMillis() / 1000;
        int count = 0;
        synchronized (st) {
            for (Store.Trip t : st.trips.values()) {
                if ((t.type == 3 || t.type == 2 && now - t.time < 120) && t.status == 0 && !t.published) {
                    count++;
                }
            }
        }
        return count;
    }

    /** A call the other party makes from its own app: a form POST with its token; answers the HTTP status. */
    static int call(User user, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestSupport.backend().port() + "/" + path)
                .openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + user.token());
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    /** The driver moves the trip on (accept, arrive, start, finish, cancel) and the backend agrees. */
    static void drive(User driver, String step, Store.Trip trip) throws Exception {
        assertEquals(step, 200, call(driver, "driver/chauffeur/" + step, "id=" + trip.id));
    }

    /** The passenger publishes an order from its app: local (type 2, 1.6 km) or long-distance (type 3, 120 km, tomorrow). */
    static Store.Trip publish(User passenger, boolean longDistance, String destination) throws Exception {
        String form = "start=天府广场&destination=" + destination + "&latitude=30.65742&longitude=104.06584&latitude2="
                + (longDistance ? "31.4675&longitude2=104.6796&distance=120.0&time=" + (System.currentTimeMillis() / 1000 + 86400)
                : "30.6566&longitude2=104.0807&distance=1.6") + "&city=成都市";
        assertEquals(200, call(passenger, longDistance ? "passenger/chauffeur/journey/publish" : "passenger/chauffeur/publish", form));
        return order(passenger.phoneNumber);
    }
}
