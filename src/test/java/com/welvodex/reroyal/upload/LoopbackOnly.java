package com.welvodex.reroyal.upload;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the app's own loads (Picasso, file downloads) on this machine: the screens here load the
 * server's "file not available" URLs (http://203.0.113.10/...nf.jpg) too, so every URL that is not
 * on 127.0.0.1 is sent through the stand-in server as a proxy, which answers it with a 404.
 */
public final class LoopbackOnly {

    public static void install(String standInBase) {
        final Proxy standIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", URI.create(standInBase).getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY : standIn);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    private LoopbackOnly() {
    }
}
