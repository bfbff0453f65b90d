/*
 * Contract to test a MediaTrackFormat, resolve it to a Decoder and rank it by priority.
 */
package unnamed;

public interface ItemMatcher {

	boolean isMatch(MediaTrackFormat format);

	Decoder resolve(MediaTrackFormat format);

	int getPriority(MediaTrackFormat format);

	FixedArray DEFAULT_SORT = new FixedArray(5);
}
