/*
 * Enumerates four media categories; their ordinals follow declaration order.
 */
package unnamed;

public enum MediaType
{
	AUDIO,
	VIDEO,
	LIVE,
	COMMENTS
}
