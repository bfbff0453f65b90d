package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The spider addresses the loaded configs name, by the key of each address. */
public final class KeyValueStore extends ConcurrentHashMap<String, String> {
}
