/*
 * Names a connected controller by its info object, for use in sets and maps.
 */
package unnamed;

/** A connected controller as the session side names it. */
public final class ControllerRecord {
    public final ControllerInfo info;

    public ControllerRecord(ControllerInfo info) {
        this.info = info;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality comes from info, and ControllerInfo keeps Object's identity equals, so two
        // records are equal only when they wrap the same info object.
        return obj instanceof ControllerRecord && java.util.Objects.equals(info, ((ControllerRecord) obj).info);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(info);
    }
}
