package unnamed;

// The video screen's requests; BaseViewModel carries them.
public class VideoViewModel extends BaseViewModel {

    /** The detail and play state the screen's DetailController works on; it outlives the screen. */
    public final PlayState source = new PlayState();
}
