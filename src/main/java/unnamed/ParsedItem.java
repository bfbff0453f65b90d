package unnamed;

/**
 * One entry of a parsed list. ListCollector kind 2 gathers these into a list; no caller reads
 * anything from it beyond its identity.
 */
public class ParsedItem {
}
