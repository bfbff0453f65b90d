package unnamed;

public final class FailureHolder {
    public static final FailureHolder FAILURE = new FailureHolder(new FutureThrowable("Failure occurred while trying to finish a future.", 0));
    public final Throwable cause;

    /**
     * getClass() on the cause throws NullPointerException for null, so cause is never null.
     */
    public FailureHolder(Throwable tableCause) {
        boolean captureCauses = UpdatableNode.captureCauses;
        tableCause.getClass();
        this.cause = tableCause;
    }
}
