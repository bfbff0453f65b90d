package unnamed;

import android.os.Bundle;

import java.util.Objects;

/**
 * A star rating.
 *
 * <p>To create an unrated instance, use {@link #StarRating(int)}.
 */
public final class StarRating extends RatingBase
{

	/**
	 * Keys are base-36 renderings of small integers, so "1" here and "2" below; they must stay
	 * stable for bundles already written.
	 */
	public static final String MAX_STARS_KEY = Integer.toString(1, 36);
	public static final String STAR_RATING_KEY = Integer.toString(2, 36);

	public final int maxStars;
	public final float starRating;

	public StarRating(int maxStars)
	{
		Check.checkArgument("maxStars must be a positive integer", maxStars > 0);
		this.maxStars = maxStars;
		// -1 is the unrated marker that isRated tests for; the checked constructor never allows a
		// negative rating, so it cannot clash.
		this.starRating = -1.0F;
	}

	/**
	 * Creates a star rating with the specified number of stars out of {@code maxStars}.
	 *
	 * @param starRating The number of stars in the rating. Must be between 0 and {@code maxStars} inclusive.
	 */
	public StarRating(float starRating, int maxStars)
	{
		Check.checkArgument("maxStars must be a positive integer", maxStars > 0);
		// Both ends are inclusive, so 0 and exactly maxStars stars are accepted.
		Check.checkArgument("starRating is out of range [0, maxStars]", starRating >= 0 && starRating <= maxStars);
		this.maxStars = maxStars;
		this.starRating = starRating;
	}

	@Override
	public final boolean isRated()
	{
		return starRating != -1.0F;
	}

	@Override
	public final int hashCode()
	{
		return Objects.hash(maxStars, starRating);
	}

	@Override
	public final boolean equals(Object other)
	{
		if (!(other instanceof StarRating))
		{
			return false;
		}
		StarRating otherRating = (StarRating) other;
		// Float == comparison, so ratings must be identical bits apart from NaN and signed zero;
		// NaN is rejected by the constructor range check.
		return maxStars == otherRating.maxStars && starRating == otherRating.starRating;
	}

	// Bundle conversion.

	@Override
	public final Bundle toBundle()
	{
		Bundle bundle = new Bundle();
		// Type tag 2 identifies this rating kind inside the shared bundle format.
		bundle.putInt(RatingBase.KEY_TYPE, 2);
		bundle.putInt(MAX_STARS_KEY, maxStars);
		bundle.putFloat(STAR_RATING_KEY, starRating);
		return bundle;
	}
}
