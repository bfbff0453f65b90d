package unnamed;

// The video screen's requests; BaseViewModel carries them.
public class VideoViewModel extends BaseViewModel {
}
