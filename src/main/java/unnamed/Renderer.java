/*
 * One method asks an implementation to redraw from its current data.
 */
package unnamed;

/** Something that redraws itself from its current data. */
public interface Renderer {
    void update();
}
