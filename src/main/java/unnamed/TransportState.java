/*
 * Builds the Authorization header for an RTSP request from a challenge's mechanism, realm, nonce
 * and opaque. BASIC sends the user's name and message Base64-encoded. Any other mechanism value
 * takes the Digest path, which hashes with MD5 and quotes the username, realm, nonce, uri and
 * response.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;


import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * What a server asked for in WWW-Authenticate: Basic, or Digest with realm, nonce and opaque.
 */
public final class TransportState {
    public static final int BASIC = 1;
    public static final int DIGEST = 2;
    /**
     * Indexed by RTSP method number. Index 0 and any number outside the array give an empty method
     * name.
     */
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    public final int mechanism;
    public final String realm;
    public final String nonce;
    public final String opaque;

    public TransportState(int mechanism, String realm, String nonce, String opaque) {
        this.mechanism = mechanism;
        this.realm = realm;
        this.nonce = nonce;
        this.opaque = opaque;
    }

    // The Authorization header for a request of method (RTSP method number) to uri.
    public String getAuthorization(NamedMessage user, Uri uri, int method) throws ParserException {
        if (mechanism == BASIC) {
            // Base64.NO_WRAP keeps the token on one line, as a header value needs.
            String token = Base64.encodeToString((user.name + ":" + user.message).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            return "Basic " + token;
        }
        try {
            String methodName = method >= 0 && method < METHODS.length ? METHODS[method] : "";
            String ha1 = md5(user.name + ":" + realm + ":" + user.message);
            String ha2 = md5(methodName + ":" + uri);
            // response is MD5(HA1:nonce:HA2), where HA1 hashes name:realm:message and HA2 hashes
            // method:uri, each as lowercase hex.
            String response = md5(ha1 + ":" + nonce + ":" + ha2);
            String header = "Digest username=\"" + user.name + "\", realm=\"" + realm + "\", nonce=\"" + nonce + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
            // opaque is appended only when it is neither null nor empty.
            return opaque == null || opaque.isEmpty() ? header : header + ", opaque=\"" + opaque + "\"";
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 implementation is reported as a ParserException.
            throw ParserException.createForManifestWithUnsupportedFeature(null, e);
        }
    }

    private static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        // %02x gives two lowercase hex digits per byte, negative bytes included, so a 16-byte MD5
        // digest becomes 32 characters.
        for (byte b : digest) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
