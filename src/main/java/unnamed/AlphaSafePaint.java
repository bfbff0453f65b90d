/*
 * A Paint whose alpha and text-locale setters depend on apiMode. Mode 0 applies alpha through the
 * color word below API 30 and ignores locale changes. Any other mode passes both setters straight
 * to Paint.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class AlphaSafePaint extends Paint {
	public final int apiMode;

	public void setAlpha(int alpha) {
		switch(this.apiMode) {
			case 0:
				// From API 30 on, the clamped alpha goes to Paint directly. Below that, it
				// replaces the top byte of the color and keeps the RGB bits, so alpha 128 on color
				// 0xFF336699 gives 0x80336699.
				if (Build.VERSION.SDK_INT >= 30) {
					super.setAlpha(AlphaUtils.clamp(alpha));
				} else {
					int color = this.getColor();
					this.setColor(AlphaUtils.clamp(alpha) << 24 | 16777215 & color);
				}
				break;
			default:
				super.setAlpha(alpha);
		}
	}

	public void setTextLocales(LocaleList locales) {
		switch(this.apiMode) {
			case 0:
				// In mode 0, setTextLocales drops the call and the paint keeps its current
				// locales.
				return;
			default:
				super.setTextLocales(locales);
		}
	}

	private final void applyLocales(LocaleList locales) {
	}

	public AlphaSafePaint(int flags, int apiMode) {
		super(flags);
		this.apiMode = apiMode;
	}

	public AlphaSafePaint(PorterDuff.Mode mode) {
		// Flag 1 is Paint.ANTI_ALIAS_FLAG.
		super(1);
		this.apiMode = 0;
		this.setXfermode(new PorterDuffXfermode(mode));
	}

	public AlphaSafePaint() {
		this.apiMode = 0;
	}
}
