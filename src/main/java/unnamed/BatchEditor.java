/*
 * Lets an editor group several edits into one reported change.
 */
package unnamed;

/** Groups several edits of a text field into one reported change, as an InputConnection does. */
public interface BatchEditor {
    boolean beginBatchEdit();

    boolean endBatchEdit();
}
