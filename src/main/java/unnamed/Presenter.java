/*
 * Anything that can be told to reload its screen through one call.
 */
package unnamed;

/** A screen presenter that loads its content again. (Leanback's Presenter is a different type.) */
public interface Presenter {
    void reload();
}
