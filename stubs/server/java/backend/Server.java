/*
 * Local replacement of the app's REST backend, of AMap's cloud-table web service ("yuntu" v1: create, update,
 * delete, list, around) and of the OSS object store, for this machine and for tests. One plain Java program on the
 * JDK's HTTP server and Jackson, keeping all state in memory; it serves the calls the app makes and nothing else
 * (no dev or admin routes). A step that a person or another service takes on the real backend happens here at once,
 * by the plainest rule the submitted data allows:
 *  - an SMS code is written to this server's log instead of being texted;
 *  - a certification (car, truck, intercity, chauffeur, shop) is approved when all its required fields are filled,
 *    else rejected;
 *  - an insurance order is quoted at once (the sum of the chosen options' premiums) and shipped once paid;
 *  - an instant order (inner-city, chauffeur) that no driver took within 120 s is cancelled;
 *  - a referral code given with a recharge links the account to its referrer;
 *  - Ping++ charges are created but never confirmed (the app's billing stand-in answers unpaid anyway).
 * Paths: the REST API at the root and, the same, under /api/; the AMap calls at the root and under /amap/; OSS
 * objects PUT and GET /<key> as the OSS SDK sends them (also /<bucket>/<key>, /oss/<bucket>/<key>); web pages
 * /license, /about and /rule/... . Money in fen, times in Unix seconds.
 * Start: Server.start(port) in-process (0 = a free port), or main(), which serves port 8080 (or args[0]).
 */
package backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Server {
    static final ObjectMapper JSON = new ObjectMapper();

    /** The work of one route: returns the body to send as JSON (null sends 204), or a Raw body. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Any answer other than success: sent as {"message":..., "status_code":...} with that HTTP status. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body that is not JSON (OSS objects, web pages), with extra headers. */
    static class Raw {
        final int code;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: its normalized path, its query and form parameters (repeated keys kept) and the caller. */
    static class Req {
        final String method;
        final String path;
        final Map<String, List<String>> params;
        final byte[] body;
        final String contentType;
        Store.User user;

        Req(String method, String path, Map<String, List<String>> params, byte[] body, String contentType) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.contentType = contentType;
        }

        String str(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String key) {
            List<String> v = params.get(key);
            return v == null ? Collections.<String>emptyList() : v;
        }

        boolean has(String key) {
            return str(key) != null;
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) throw new Fail(422, "缺少参数 " + key);
            return v.trim();
        }

        String str(String key, String def) {
            String v = str(key);
            return v == null ? def : v;
        }

        /** Doubles come as Java's toString ("121.4737", "2350.0", "1.0E-4"); integers may come as "3.0". */
        double d(String key) {
            try {
                return Double.parseDouble(need(key));
            } catch (NumberFormatException e) {
                throw new Fail(422, "参数错误 " + key);
            }
        }

        double d(String key, double def) {
            return has(key) && !str(key).trim().isEmpty() ? d(key) : def;
        }

        int i(String key) {
            return (int) Math.round(d(key));
        }

        int i(String key, int def) {
            return (int) Math.round(d(key, def));
        }

        long l(String key) {
            return Math.round(d(key));
        }
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private HttpServer http;
    private ExecutorService pool;

    /** Registers a route; path without leading slash; open routes need no token. */
    void route(String method, String path, boolean open, Handler handler) {
        routes.put(method + " " + path, handler);
        if (open) this.open.add(method + " " + path);
    }

    public static Server start(int port) throws IOException {
        Server s = new Server();
        Accounts.register(s);
        Certs.register(s);
        Trips.register(s);
        Wallet.register(s);
        Shop.register(s);
        Insurance.register(s);
        AMap.register(s);
        Pages.register(s);
        Oss.seed(s.store);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::exchange);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last sent to this phone (what the server logs), for tests that register in-process. */
    public String smsCode(String phone) {
        synchronized (store) {
            Store.Sms sms = store.sms.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    public static void main(String[] args) throws Exception {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, List<String>> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, "UTF-8"), params);
            }
            Object result;
            try {
                result = dispatch(method, path, params, body, type, ex);
            } catch (Fail f) {
                result = f;
            } catch (Exception e) {
                e.printStackTrace();
                result = new Fail(500, "服务器错误");
            }
            send(ex, result);
        } finally {
            ex.close();
        }
    }

    private Object dispatch(String method, String path, Map<String, List<String>> params, byte[] body, String type,
                            HttpExchange ex) throws Exception {
        synchronized (store) {
            if (method.equals("PUT") || method.equals("GET") && Oss.has(store, path)) {
                return Oss.handle(store, method, path, body, type);
            }
        }
        for (String prefix : new String[]{"api/", "amap/"}) {
            if (path.startsWith(prefix)) path = path.substring(prefix.length());
        }
        String key = method + " " + path;
        Handler handler = routes.get(key);
        if (handler == null) throw new Fail(404, "接口不存在");
        Req r = new Req(method, path, params, body, type);
        synchronized (store) {
            store.sweep();
            if (!open.contains(key)) {
                r.user = store.byToken(token(ex, r));
                if (r.user == null) throw new Fail(401, "请重新登录");
            }
            return handler.handle(r);
        }
    }

    /** The token: "Authorization: Bearer t", then "Authorization: t", then a token parameter. */
    private static String token(HttpExchange ex, Req r) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && !auth.trim().isEmpty()) {
            auth = auth.trim();
            return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
        }
        return r.str("token");
    }

    private static void send(HttpExchange ex, Object result) throws IOException {
        int code = 200;
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        if (result instanceof Fail) {
            code = ((Fail) result).code;
            bytes = JSON.writeValueAsBytes(message(((Fail) result).getMessage(), code));
        } else if (result instanceof Raw) {
            Raw raw = (Raw) result;
            code = raw.code;
            type = raw.type;
            bytes = raw.bytes;
            for (Map.Entry<String, String> h : raw.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        } else if (result == null) {
            ex.sendResponseHeaders(204, -1);
            return;
        } else {
            bytes = JSON.writeValueAsBytes(result);
        }
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static void parseForm(String s, Map<String, List<String>> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            List<String> list = into.get(k);
            if (list == null) into.put(k, list = new ArrayList<>());
            list.add(v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The app's Message model: {"message": text, "status_code": code}; success bodies carry 200. */
    static Map<String, Object> message(String text, int code) {
        return map("message", text, "status_code", code);
    }

    static Map<String, Object> ok(String text) {
        return message(text, 200);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page (1-based) of a list, newest-first lists being ordered by the caller. */
    static <T> List<T> page(List<T> all, Req r, int defSize) {
        int size = Math.max(1, r.i("size", defSize));
        int from = (Math.max(1, r.i("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
