package unnamed;

// The scope a SuspendAction runs in.
public interface ActionScope {
}
