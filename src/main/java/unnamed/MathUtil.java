package unnamed;

import androidx.media3.common.util.Util;

import java.math.RoundingMode;

public final class MathUtil {

    /**
     * value * multiplier / divisor without overflowing in between, rounded as asked. Scaling
     * 90000 ticks by 1000000 / 90000 gives 1000000 µs.
     */
    public static long scale(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }
}
