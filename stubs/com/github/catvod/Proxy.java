package com.github.catvod;

/**
 * Stand-in for the spider library's local server: the port it listens on, -1 while it is not up.
 * The app's own server (ProxyHolder) sets it once it listens.
 */
public class Proxy {

    static int port = -1;

    public static int getPort() {
        return port;
    }

    public static void setPort(int port) {
        Proxy.port = port;
    }
}
