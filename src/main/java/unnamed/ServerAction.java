/*
 * Three request kinds a ServerEvent carries; the event's text is the keyword, link or value.
 */
package unnamed;

/**
 * What a request to the local server asks of the app: SEARCH opens search with a keyword, PUSH
 * plays a pushed link, SETTING hands a value to the settings dialog that is open.
 */
public enum ServerAction {
    SEARCH,
    PUSH,
    SETTING
}
