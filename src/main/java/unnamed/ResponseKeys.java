package unnamed;

public abstract class ResponseKeys {

    /**
     * Key names handed to z81.x in this order.
     */
    public static final z81 keyNames = z81.x("nm", "c", "o", "tr", "hd");
}
