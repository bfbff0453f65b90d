/*
 * Gson-mapped request options whose getters supply defaults: method get, post type json, timeout
 * 10000, buffer size 0, and charset UTF-8. Redirects stay on unless redirect is set to something
 * other than 1.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class RequestConfig {
    @SerializedName("redirect")
    private Integer redirect;
    @SerializedName("timeout")
    private Integer timeout;
    @SerializedName("headers")
    private JsonElement headers;
    @SerializedName("body")
    private String body;
    @SerializedName("method")
    private String method;
    @SerializedName("postType")
    private String postType;
    @SerializedName("buffer")
    private Integer bufferSize;
    @SerializedName("data")
    private JsonElement data;

    public final String getBody() {
        return body;
    }

    public final int getBufferSize() {
        return bufferSize == null ? 0 : bufferSize;
    }

    public final String getCharset() {
        // The charset comes from the first header present among Content-Type and content-type. Its
        // value is split on semicolons, and the text after = in the first part containing charset=
        // is returned, so "text/html; charset=GBK" yields GBK. If that header has no charset,
        // UTF-8 is returned without checking the other spelling.
        HashMap<String, String> headersMap = getHeadersMap();
        List<String> contentTypeKeys = Arrays.asList("Content-Type", "content-type");

        for (String key : contentTypeKeys) {
            if (headersMap.containsKey(key)) {
                String value = headersMap.get(key);
                Objects.requireNonNull(value);
                String[] parts = value.split(";");
                for (String part : parts) {
                    if (part.contains("charset=")) {
                        return part.split("=")[1];
                    }
                }
                break;
            }
        }
        return "UTF-8";
    }

    public final JsonElement getData() {
        return data;
    }

    public final HashMap<String, String> getHeadersMap() {
        return Settings2.toMap(headers);
    }

    public final String getMethod() {
        return TextUtils.isEmpty(method) ? "get" : method;
    }

    public final String getPostType() {
        return TextUtils.isEmpty(postType) ? "json" : postType;
    }

    public final Integer getTimeout() {
        return timeout == null ? 10000 : timeout;
    }

    public final boolean isRedirect() {
        // A null redirect counts as 1, so redirects are off only when an explicit value other than
        // 1 is set.
        Integer effectiveRedirect = redirect == null ? 1 : redirect;
        return effectiveRedirect == 1;
    }
}
