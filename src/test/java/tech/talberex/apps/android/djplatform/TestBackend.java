package tech.talberex.apps.android.djplatform;

import backend.Server;

/**
 * The backend replacement of stubs/server, started once per test JVM on a free port of this machine;
 * the app's settings (its API, AMap and OSS addresses) are pointed at it before the app makes a call.
 */
public final class TestBackend {
    private static Server server;

    private TestBackend() {
    }

    public static synchronized Server get() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("djplatform.api", "http://127.0.0.1:" + server.port() + "/");
            System.setProperty("djplatform.amap", "http://127.0.0.1:" + server.port() + "/");
            System.setProperty("djplatform.oss", "http://localhost:" + server.port() + "/");
        }
        return server;
    }
}
