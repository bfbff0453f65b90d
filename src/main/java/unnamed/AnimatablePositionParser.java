/*
 * Reads one position property from a JSON object and returns it as an AnimatableValue. A "k" key
 * yields a keyframe list built by parseKeyframes, while "x" and "y" keys yield separate animatable
 * values that are combined into an AnimatablePosition. When "k" is present it takes precedence and
 * any "x" or "y" values are dropped. Values that are flagged rather than parsed only cause one
 * warning, logged once the object is closed.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import java.util.ArrayList;

public abstract class AnimatablePositionParser {
	public static final Loader NAMES;

	public static ItemList parseKeyframes(final JsonReader reader, final ErrorLogger composition) {
		final ArrayList keyframes = new ArrayList();
		// An array is read element by element, with each element parsed as a keyframe and wrapped
		// with the composition, and the keyframes are linked only after the array closes. Any
		// other token is parsed as one value and stored as a single keyframe.
		if (reader.peek() == 1) {
			reader.beginArray();

			while (reader.hasNext()) {
				final boolean startsWithObject;
				if (reader.peek() == 3) {
					startsWithObject = true;
				} else {
					startsWithObject = false;
				}

				final KeyframeValue keyframe = KeyframeFactory.parse(reader, composition,
						GraphicsUtils.getDisplayDensity(), ByteArrayPool.INSTANCE, startsWithObject,
						false);
				keyframes.add(new KeyframeWrapper(composition, keyframe));
			}

			reader.endArray();
			KeyframeUtils.linkKeyframes(keyframes);
		} else {
			keyframes.add(new KeyframeValue(ValueParser.parse(reader,
					GraphicsUtils.getDisplayDensity())));
		}

		return new ItemList(keyframes);
	}

	public static AnimatableValue parsePosition(final JsonReader reader, final ErrorLogger composition) {

		AnimatableValue itemList = null;
		AnimatableValueType x = null;
		AnimatableValueType availableHeight = null;
		boolean isDp = false;

		reader.beginObject();

		// Token kind 4 ends the loop before endObject. selectName maps "k", "x" and "y" to 0, 1
		// and 2 in NAMES order, and any other result skips both the name and its value.
		while (reader.peek() != 4) {
			final int plurals = reader.selectName(NAMES);
			if (plurals != 0) {
				if (plurals != 1) {
					if (plurals != 2) {
						reader.skipName();
						reader.skipValue();
					} else if (reader.peek() == 6) {
						reader.skipValue();
						isDp = true;
					} else {
						availableHeight = CursorUtil.parseAnimatableValue(reader, composition, true);
					}
				} else if (reader.peek() == 6) {
					reader.skipValue();
					isDp = true;
				} else {
					x = CursorUtil.parseAnimatableValue(reader, composition, true);
				}
			} else {
				itemList = parseKeyframes(reader, composition);
			}
		}

		reader.endObject();
		if (isDp) {
			composition.warn("Lottie doesn't support expressions.");
		}

		// If "k" appeared, any x and y read earlier or later are ignored.
		if (itemList != null) {
			return itemList;
		} else {
			return new AnimatablePosition(x, availableHeight);
		}
	}

	static {
		NAMES = Loader.of("k", "x", "y");
	}
}
