package tech.talberex.apps.android.djplatform;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's own stand-in for this libcore class resolves any name, so that a host name such as
 * "localhost" counts as a numeric address; on Android only an address literal does. The OSS SDK asks
 * this question of its endpoint, and for a numeric one it sends a Host header that the app never sets,
 * so no upload to the backend's OSS (http://localhost:port/) would go out. Named in robolectric.properties.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class LiteralAddresses {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !(address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":"))) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
