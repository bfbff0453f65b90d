/*
 * Wraps a LocaleList and forwards equals, hashCode and toString to it, so two wrappers compare and
 * hash by the wrapped list.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper {
    public final LocaleList localeList;

    public LocaleListWrapper(LocaleList list) {
        this.localeList = list;
    }

    @Override
    public final boolean equals(Object other) {
        return this.localeList.equals(((LocaleListWrapper) other).localeList);
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
