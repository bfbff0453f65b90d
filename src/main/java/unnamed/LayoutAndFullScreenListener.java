package unnamed;

/**
 * The layout and full-screen listener roles of PlayerView's component listener
 * (PlayerViewListener); the copy holds none of their callbacks, so none is declared.
 */
public interface LayoutAndFullScreenListener {
}
