/*
 * A Loader task that opens a DataSpec through a StatsDataSource, feeds the stream and the source's
 * URI to a parser, and stores the parser's return value in result. The Loader runs load on its
 * worker thread, and result is volatile so another thread that reads it after completion sees the
 * parsed value. Each instance draws its own load id when it is constructed.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.IOException;

public final class DataSourceLoader implements Loader.Loadable {
    public final int priority;
    public volatile Object result;
    public final long loadId = LoadEventInfo.getNewId();
    public final StatsDataSource countingSource;
    public final DataSpec dataSpec;
    public final ParsingLoadable.Parser resolver;

    public DataSourceLoader(DataSource dataSource, DataSpec dataSpec, int i, ParsingLoadable.Parser resolver) {
        this.countingSource = new StatsDataSource(dataSource);
        this.dataSpec = dataSpec;
        this.priority = i;
        this.resolver = resolver;
    }

    @Override
    public final void cancelLoad() {
    }

    @Override
    public final void load() throws IOException {
        // Clearing the byte counter first means the count afterwards covers only this attempt, for
        // example after a retry.
        this.countingSource.resetBytesRead();
        DataSourceInputStream input = new DataSourceInputStream(this.countingSource, this.dataSpec);
        try {
            // The URI is read after open because a DataSource reports its URI only once it has
            // been opened.
            input.open();
            Uri uri = this.countingSource.getUri();
            uri.getClass();
            this.result = this.resolver.parse(uri, input);
        } finally {
            // Closing quietly in finally releases the source even when open or parse throws, and
            // the original exception still propagates.
            Util.closeQuietly(input);
        }
    }
}
