/*
 * Names five content categories: COMMON, VOD, LIVE, WALL and BOOT.
 */
package unnamed;

public enum ContentType {

    COMMON,
    VOD,
    LIVE,
    WALL,
    BOOT
}
