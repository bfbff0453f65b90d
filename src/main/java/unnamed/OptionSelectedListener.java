/*
 * Callback that receives only the position of the option the user picked.
 */
package unnamed;

/** Hears which entry of an options list (by position) the user picked. */
public interface OptionSelectedListener {
    void onOptionSelected(int position);
}
