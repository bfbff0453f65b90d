package unnamed;

public interface ItemMatcher {

	boolean isMatch(MediaFormat2 format);

	Decoder resolve(MediaFormat2 format);

	int getPriority(MediaFormat2 format);

	/**
	 * Interface fields are implicitly static and final, so all implementers share this instance.
	 */
	FixedArray DEFAULT_SORT = new FixedArray(5);
}
