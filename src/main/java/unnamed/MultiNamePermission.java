/*
 * Permission carrying a set of names that starts with its own name; equality and hashing use only
 * that set.
 */
package unnamed;

import java.security.Permission;
import java.util.HashSet;

public final class MultiNamePermission extends Permission {
    public final HashSet names = new HashSet();

    public MultiNamePermission(String str) {
        super(str);
        names.add(str);
    }

    public final boolean equals(Object obj) {
        return (obj instanceof MultiNamePermission) && names.equals(((MultiNamePermission) obj).names);
    }

    public final String getActions() {
        return names.toString();
    }

    public final int hashCode() {
        return names.hashCode();
    }

    public final boolean implies(Permission permission) {
        // Implied when the other permission has the same name, or when every one of its names is
        // in this set.
        return (permission instanceof MultiNamePermission) && (getName().equals(((MultiNamePermission) permission).getName()) || names.containsAll(((MultiNamePermission) permission).names));
    }
}
