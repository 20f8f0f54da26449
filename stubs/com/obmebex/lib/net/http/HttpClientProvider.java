// Stand-in for the maker's network library class com.obmebex.lib.net.http.HttpClientProvider: one shared
// real loopj AsyncHttpClient.
package com.obmebex.lib.net.http;

import com.loopj.android.http.AsyncHttpClient;

public class HttpClientProvider {

    private static AsyncHttpClient client;

    public static synchronized AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient();
        }
        return client;
    }
}
