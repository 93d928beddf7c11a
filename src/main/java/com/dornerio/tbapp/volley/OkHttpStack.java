/*
 * A Volley HurlStack whose connections are opened by OkHttp, via OkUrlFactory, so Volley keeps
 * working with HttpURLConnection while the traffic goes through the given OkHttpClient.
 */
package com.dornerio.tbapp.volley;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpStack extends HurlStack {
    private final OkHttpClient client;

    public OkHttpStack() {
        this(new OkHttpClient());
    }

    /**
     * Create a OkHttpStack with a custom OkHttpClient
     */
    public OkHttpStack(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("Client must not be null.");
        }
        this.client = client;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // A new factory is made for each connection, but all of them wrap the same client.
        OkUrlFactory factory = new OkUrlFactory(client);
        return factory.open(url);
    }
}
