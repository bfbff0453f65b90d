/*
 * Two static network helpers: the device's local IPv4 address, and a hex key derived from a URL.
 */
package unnamed;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

public final class NetworkUtil {

    // This device's IPv4 address on the local network; 127.0.0.1 when it has none.
    public static String getIp() {
        try {
            // Interfaces are scanned in platform order, and the first IPv4 address on an up,
            // non-loopback interface wins; IPv6 addresses are skipped.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!face.isUp() || face.isLoopback()) continue;
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) return address.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no interface qualifies or enumeration throws.
        return "127.0.0.1";
    }

    // A stable key for a URL: the MD5 of it in hex.
    public static String getKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as positive, and %032x pads with leading zeros, so the key
            // is always 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // This fallback is at most 8 hex digits.
            return Integer.toHexString(url.hashCode());
        }
    }
}
