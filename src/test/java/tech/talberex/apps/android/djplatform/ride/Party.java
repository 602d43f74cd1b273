/*
 * Creates a test account on the backend through its HTTP routes and keeps that account's token, so
 * calls can act as this person without touching the app's signed-in account. The constructor asks
 * for an SMS code, registers with the code that the in-process server recorded, and falls back to
 * a login when the register answer carries no token. `call` adds the token to `request`, which
 * form-encodes name/value pairs and parses the JSON answer with Jackson into maps and lists.
 * `driver` then writes an approved certification straight into the backend store, under the
 * store's lock.
 */
package tech.talberex.apps.android.djplatform.ride;

import backend.Server;
import backend.Store;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import tech.talberex.apps.android.djplatform.TestSupport;

/**
 * The other party of a trip (a driver, or another passenger), acting on the backend replacement through its
 * REST routes with its own token, so the app's signed-in account stays as it is.
 */
final class Party {
    final String phone;
    final int id;
    /**
     * Sent as a Bearer header on every `call`; `request` with a null token sends no Authorization
     * header.
     */
    private final String token;

    Party(String phone) {
        this.phone = phone;
        Server s = TestSupport.backend();
        // The code is requested first, so that `s.smsCode(phone)` on the next line has a code for
        // this phone to return.
        request(null, "POST", "sms/code", "phone", phone);
        Object user = request(null, "POST", "register", "username", phone, "code", s.smsCode(phone), "password", "123456");
        // Any register answer without a token, such as a failure Message, leads to a login with
        // the same fixed password.
        if (!((Map<?, ?>) user).containsKey("token")) {
            user = request(null, "POST", "login", "username", phone, "password", "123456");
        }
        token = (String) ((Map<?, ?>) user).get("token");
        // Read as a Number and narrowed, because Jackson may hand back either an Integer or a
        // Long.
        id = ((Number) ((Map<?, ?>) user).get("id")).intValue();
    }

    /** A driver with an approved intercity certification (what the certification screens end in). */
    static Party driver(String phone) {
        Party p = new Party(phone);
        Map<String, Object> cert = new LinkedHashMap<>();
        cert.put("id", p.id);
        cert.put("status", 1);
        cert.put("name", "张师傅");
        cert.put("phone", phone);
        // The plate ends with the phone's characters from index 7 on, so "13700000101" gives
        // "0101"; the phone needs at least seven characters.
        cert.put("car_id", "川A" + phone.substring(7));
        cert.put("car_model", 0);
        Store store = TestSupport.backend().store;
        // Takes the same lock on the store that the other direct store accesses in these tests
        // take.
        synchronized (store) {
            store.users.get(p.id).journey = cert;
        }
        return p;
    }

    /** The call's JSON answer (a Message with status_code on failure), as maps and lists. */
    @SuppressWarnings("unchecked")
    Map<String, Object> call(String method, String path, Object... params) {
        // A 204 answer comes back as null.
        return (Map<String, Object>) request(token, method, path, params);
    }

    static Object request(String token, String method, String path, Object... params) {
        try {
            StringBuilder form = new StringBuilder();
            // `params` alternate name and value, and only values are URL-encoded, so ("phone",
            // "137 1") becomes "phone=137+1".
            for (int i = 0; i < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
            boolean get = method.equals("GET");
            // The base URL comes from the djplatform.api system property; for GET the form becomes
            // the query string, and other methods send it as the body.
            URL url = new URL(System.getProperty("djplatform.api") + path + (get && form.length() > 0 ? "?" + form : ""));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (!get) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
            }
            int code = c.getResponseCode();
            if (code == 204) return null;
            // Error statuses are read from the error stream, so a failure body is parsed and
            // returned instead of thrown.
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new ObjectMapper().readValue(in, Object.class);
            }
        } catch (java.io.IOException e) {
            // I/O failures are rethrown unchecked so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
