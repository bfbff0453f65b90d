/*
 * Adapts an UpstreamSource to InputStream. The source is opened with the stored DataSpec on the
 * first read, and every read then delegates to it. Close closes the source at most once, whether
 * or not it was ever opened.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DataSourceInputStream
		extends InputStream {

	public final UpstreamSource source;
	public final DataSpec spec;

	public boolean closed = false;
	public boolean initialized = false;
	/**
	 * One-element buffer reused by read() so single-byte reads allocate nothing.
	 */
	public final byte[] singleByte;

	@Override
	public final void close() throws IOException {
		if (!this.closed) {
			this.source.close();
			this.closed = true;
		}
	}

	@Override
	public final int read(final byte[] target) throws IOException {
		return this.read(target, 0, target.length);
	}

	@Override
	public final int read() throws IOException {
		final byte[] buffer = this.singleByte;
		final int start = 0;
		final int length = buffer.length;
		final int ret = this.read(buffer, start, length);
		final int value;
		if (ret == -1) {
			value = -1;
		} else {
			// Masking keeps the result in 0..255, so a stored byte of -1 returns 255 and cannot be
			// confused with end of stream.
			value = buffer[start] & 255;
		}

		return value;
	}

	@Override
	public final int read(final byte[] buffer, final int offset, final int len) throws IOException {

		final boolean open;
		if (!this.closed) {
			open = true;
		} else {
			open = false;
		}

		// Any read after close is rejected by this state check, including a first read on a stream
		// that was never opened.
		Check.checkState(open);
		final int result;
		// the source is opened lazily on the first read
		if (!this.initialized) {
			final UpstreamSource source = this.source;
			final DataSpec dataSpec = this.spec;
			source.open(dataSpec);
			// The flag is set only after open returns, so a failed open is retried on the next
			// read.
			this.initialized = true;
		}

		final UpstreamSource source = this.source;
		final int bytesRead = source.read(buffer, offset, len);
		if (bytesRead == -1) {
			result = -1;
		} else {
			result = bytesRead;
		}

		return result;
	}

	@Override
	public long transferTo(final OutputStream out) throws IOException {
		return super.transferTo(out);
	}

	public DataSourceInputStream(final UpstreamSource source, final DataSpec spec) {
		this.source = source;
		this.spec = spec;
		this.singleByte = new byte[1];
	}
}
