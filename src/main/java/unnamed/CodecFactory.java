/*
 * Supplies fixed decoder, encoder and handler instances from Coders and Handlers, and builds a new
 * CodecSession bound to this factory for each context.
 */
package unnamed;

public final class CodecFactory extends BaseCodecFactory {

	public ByteArrayPool settings;

	public CodecFactory(final int id, final String k) {
		super(id, k);
	}

	@Override
	public final Coder getDecoder() {
		return Coders.DECODER;
	}

	@Override
	public final Coder getEncoder() {
		return Coders.ENCODER;
	}

	@Override
	public final CodecSession createSession(SessionContext c) throws CodecException {
		return new CodecSession(this, c);
	}

	@Override
	public final Handlers getHandler() {
		return Handlers.DEFAULT;
	}
}
