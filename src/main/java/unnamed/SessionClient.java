/*
 * Two immutable values describing a connected client; getInterfaceVersion returns the version
 * given at construction.
 */
package unnamed;

/** A client of a media session: its callback stub and the interface version it speaks. */
public final class SessionClient {
    public final CallerStub stub;
    public final int interfaceVersion;

    public SessionClient(CallerStub stub, int interfaceVersion) {
        this.stub = stub;
        this.interfaceVersion = interfaceVersion;
    }

    public int getInterfaceVersion() {
        return this.interfaceVersion;
    }
}
