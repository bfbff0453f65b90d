package unnamed;

public final class CallbackForwarder implements VoidTask {

  public final Options target;

  public CallbackForwarder(Options listener) {
    target = listener;
  }

  @Override
  public final void run() {
    // Only checks that the target is set.
    this.target.getClass();
  }

}
