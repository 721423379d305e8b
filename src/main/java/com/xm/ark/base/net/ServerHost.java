package com.xm.ark.base.net;

/**
 * The backend's base host. The hosts of the first commit were stripped (they read StringDecoder.decode("")),
 * so a request's URL is only its path; this setting gives the host that such a URL goes to. It points at this
 * machine unless the system property {@code server.host} names another.
 */
public final class ServerHost {

    public static final String PROPERTY = "server.host";
    private static final String DEFAULT_HOST = "http://localhost:8080";

    private ServerHost() {
    }

    public static String get() {
        return System.getProperty(PROPERTY, DEFAULT_HOST);
    }

    /** The URL itself when it names its host, else the URL under the base host. */
    public static String resolve(String url) {
        if (url == null || url.contains("://")) {
            return url;
        }
        String host = get();
        if (host.endsWith("/") && url.startsWith("/")) {
            return host + url.substring(1);
        }
        if (!host.endsWith("/") && !url.startsWith("/")) {
            return host + "/" + url;
        }
        return host + url;
    }
}
