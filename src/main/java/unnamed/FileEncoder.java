package unnamed;

import java.io.File;

/** Writes a loaded resource to a cache file. */
public interface FileEncoder {
    /** True when the file was written. */
    boolean encode(Object resource, File file, LoadOptions options);

    /** How the resource is cached: 0 the source data, 1 the decoded resource, 2 not at all. */
    int getEncodeStrategy(LoadOptions options);
}
