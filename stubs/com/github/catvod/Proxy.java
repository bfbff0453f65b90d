package com.github.catvod;

/**
 * Stand-in for the spider library's local server: the loopback port it listens on, -1 while it is not up.
 */
public class Proxy {

    static int port = -1;

    public static int getPort() {
        return port;
    }
}
