/*
 * Resolves a track's transcoding URL into a playable stream URL. It adds the site's client id to
 * the query, fetches the URL, and reads the "url" member from the JSON reply. An HTTP failure is
 * reported as an IOException, and a reply that can't be used as a ParseFailure.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Response;

/**
 * A streaming site whose track entries give transcoding URLs that resolve, with the site's client
 * id, to the playable stream URL.
 */
public class StreamService {

    public final String clientId;

    public StreamService(String clientId) {
        this.clientId = clientId;
    }

    /**
     * The playable URL behind a transcoding URL: the answer is a JSON object whose "url" member
     * holds it.
     */
    public String resolveUrl(String url) throws IOException, ParseFailure {
        // The client id is added with "&" when the URL already has a query, else with "?":
        // "…/t?a=1" becomes "…/t?a=1&client_id=ID". An empty or null id leaves the URL unchanged.
        String request = TextUtils.isEmpty(clientId) ? url : url + (url.contains("?") ? "&" : "?") + "client_id=" + clientId;
        String body;
        try (Response response = DnsResolver.get(request).execute()) {
            // Any status outside 2xx is an IOException naming the code; try-with-resources closes
            // the response in every case.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
            body = response.body().string();
        }
        try {
            JsonElement root = JsonParser.parseString(body);
            // A reply whose top level is not an object falls through to the "No stream url"
            // failure.
            if (root.isJsonObject()) {
                JsonObject object = root.getAsJsonObject();
                JsonElement value = object.get("url");
                // Only a non-empty primitive counts; a missing member, null, an array or "" all
                // lead to the final failure.
                if (value != null && value.isJsonPrimitive() && !value.getAsString().isEmpty()) return value.getAsString();
            }
        } catch (RuntimeException e) {
            // Syntax errors and type errors from Gson become a ParseFailure wrapping the cause.
            throw new ParseFailure("Unreadable stream answer for " + url, e);
        }
        throw new ParseFailure("No stream url for " + url);
    }
}
