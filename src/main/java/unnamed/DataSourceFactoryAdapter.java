/*
 * Each open is routed by URI scheme. A missing, file, content or android.resource scheme opens a
 * stream from the content resolver, and any other scheme goes to the upstream source. The open
 * side is remembered in the local stream and the upstreamOpen flag, which read and close then
 * consult. The local stream takes precedence over the upstream.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads local addresses (file, content, android.resource) through the context's content
 * resolver and everything else through the upstream source.
 */
public final class DataSourceFactoryAdapter implements UpstreamSource {
    public final Context context;
    public final UpstreamSource upstream;
    private InputStream local;
    private boolean upstreamOpen;

    public DataSourceFactoryAdapter(Context context, UpstreamSource upstream) {
        this.context = context;
        this.upstream = upstream;
    }

    @Override
    public long open(Object spec) throws IOException {
        // A spec that is not a Uri is parsed from its string form, so a File or a String is
        // accepted too.
        Uri uri = spec instanceof Uri ? (Uri) spec : Uri.parse(String.valueOf(spec));
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            Uri local = scheme == null ? Uri.fromFile(new java.io.File(uri.getPath())) : uri;
            this.local = context.getContentResolver().openInputStream(local);
            // openInputStream may return null rather than throw, and that case is turned into
            // FileNotFoundException here.
            if (this.local == null) {
                throw new FileNotFoundException(uri.toString());
            }
            return -1;
        }
        // The flag is set before the call, so close still calls upstream.close when upstream.open
        // throws.
        upstreamOpen = true;
        return upstream.open(uri);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (local != null) {
            return local.read(buffer, offset, length);
        }
        return upstreamOpen ? upstream.read(buffer, offset, length) : -1;
    }

    @Override
    public void close() throws IOException {
        if (local != null) {
            local.close();
            local = null;
        }
        if (upstreamOpen) {
            upstreamOpen = false;
            upstream.close();
        }
    }
}
