/*
 * Static wrappers that cast an untyped object to Android's LocaleManager to read or replace the
 * app's locales; any other type throws ClassCastException.
 */
package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class LocaleManagerHelper {
	public static LocaleList getLocales(Object localeManager) {
		var manager = (LocaleManager) localeManager;
		return manager.getApplicationLocales();
	}
	public static void setLocales(Object localeManager, LocaleList locales) {
		var manager = (LocaleManager) localeManager;
		manager.setApplicationLocales(locales);
	}
}
