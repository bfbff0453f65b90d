package unnamed;

/** The owner of a DNS-over-HTTPS list (VodHomeAdapter kind 1); ClickDispatcher kind 3 applies a click. */
public interface DohListener {
}
