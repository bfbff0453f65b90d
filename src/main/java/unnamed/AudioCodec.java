/*
 * Names the three audio formats an AudioEntry can carry.
 */
package unnamed;

/**
 * The audio formats a stream service offers.
 */
public enum AudioCodec {
    MP3,
    OPUS,
    M4A
}
