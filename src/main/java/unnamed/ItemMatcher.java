package unnamed;

public interface ItemMatcher {

	boolean isMatch(MediaFormat format);

	Decoder resolve(MediaFormat format);

	int getPriority(MediaFormat format);

	/**
	 * Interface fields are implicitly static and final, so all implementers share this instance.
	 */
	FixedArray DEFAULT_SORT = new FixedArray(5);
}
