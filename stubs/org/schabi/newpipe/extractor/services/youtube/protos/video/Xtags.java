package org.schabi.newpipe.extractor.services.youtube.protos.video;

/**
 * Stand-in for NewPipe's generated protobuf Xtags message (NewPipe is served by no registry
 * here): only the key-value pairs the app reads.
 */
public final class Xtags {

    public static final class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key == null ? "" : key;
            this.value = value == null ? "" : value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    private Xtags() {
    }
}
