package unnamed;

import android.net.Uri;

import java.io.IOException;

public final class DataSourceLoader implements qi1 {
    public final int priority;
    public volatile Object result;
    /**
     * Each loader takes a unique id from a shared counter at construction.
     */
    public final long loadId = li1.g.getAndIncrement();
    public final n23 countingSource;
    public final v60 dataSpec;
    public final g72 resolver;

    public DataSourceLoader(o60 dataSource, v60 dataSpec, int i, g72 resolver) {
        this.countingSource = new n23(dataSource);
        this.dataSpec = dataSpec;
        this.priority = i;
        this.resolver = resolver;
    }

    @Override
    public final void cancelLoad() {
    }

    @Override
    public final void load() throws IOException {
        // The byte count is reset so a repeated load counts only its own bytes.
        this.countingSource.h = 0L;
        t60 input = new t60(this.countingSource, this.dataSpec);
        try {
            input.c.open(input.h);
            input.j = true;
            Uri uri = this.countingSource.c.getUri();
            uri.getClass();
            this.result = this.resolver.p(uri, input);
        } finally {
            // The input is closed even when opening or parsing fails.
            zj3.h(input);
        }
    }
}
