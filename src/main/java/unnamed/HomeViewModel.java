package unnamed;

// The home screen's requests; BaseViewModel carries them.
public class HomeViewModel extends BaseViewModel {
}
