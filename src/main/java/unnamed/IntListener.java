/*
 * Callback that receives a single int value through onChanged.
 */
package unnamed;

public interface IntListener {
    void onChanged(int value);
}
