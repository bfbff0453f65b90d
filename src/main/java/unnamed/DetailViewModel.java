package unnamed;

// The detail screen's requests; BaseViewModel carries them.
public class DetailViewModel extends BaseViewModel {
}
