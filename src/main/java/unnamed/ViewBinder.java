package unnamed;

/** Binds data to views on behalf of another object; the roles declare their own methods. */
public interface ViewBinder {
}
