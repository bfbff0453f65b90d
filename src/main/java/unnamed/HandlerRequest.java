package unnamed;

/** A request a chained handler handles. */
public interface HandlerRequest {
}
