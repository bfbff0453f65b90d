/*
 * Singleton StatusState whose only behavior is printing itself as "Active".
 */
package unnamed;

public final class ActiveStatus implements StatusState {
    public static final ActiveStatus INSTANCE = new ActiveStatus();

    @Override
    public final String toString() {
        return "Active";
    }
}
