/*
 * BiConsumer that adds headers to an OkHttp Request.Builder. In mode 0 the value is a list: it is
 * filtered, and each remaining entry is passed with the key to a DispatchConsumer. Every other
 * mode casts the value to a String and calls header, which replaces any existing value with that
 * name.
 */
package unnamed;

import java.util.List;
import java.util.function.BiConsumer;

import okhttp3.Request;

public final class HeaderSetter implements BiConsumer {
	public final int mode;
	public final Request.Builder builder;

	@Override
	public final void accept(final Object keyArg, final Object valueArg) {

		final int mode = this.mode;
		final Request.Builder instance = this.builder;
		final String key = (String) keyArg;
		switch (mode) {
		case 0:
			// mode 0 receives a list of values for the header name
			((List) valueArg)
					.stream()
					.filter(new PredicateFilter(16))
					.forEach(new DispatchConsumer(instance, key, 5));
			return;
		default:
			instance.header(key, (String) valueArg);
		}
	}

	public HeaderSetter(final Request.Builder instance, final int mode) {
		this.mode = mode;
		this.builder = instance;
	}
}
