/*
 * Pairs a Resource with the release call its owner makes; the holder itself never calls release.
 */
package unnamed;

/**
 * Holds a resource that must be released when its holder is let go.
 */
public final class ReleasableHolder {
    public final Resource resource;

    public ReleasableHolder(Resource resource) {
        this.resource = resource;
    }

    public interface Resource {

        void release();
    }
}
