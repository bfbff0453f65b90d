/*
 * Both links are null until the entry is linked.
 */
package unnamed;

/**
 * An entry of a doubly linked map.
 */
public class LinkedEntry {
    public LinkedEntry previous;
    public LinkedEntry next;
}
