// Stand-in for the Amazon Pay (pay with Amazon in-app, com.amazon.pwain.sdk) SDK, which no registry here serves.
package com.amazon.pwain.sdk;

import android.net.Uri;

import java.util.Map;

public class PWAINMerchantBackend {
    public enum RequestMethod {
        GET, POST
    }

    private final Uri signAndEncryptUri;
    private final Map<?, ?> parameters;
    private final Uri verifySignatureUri;
    private final RequestMethod requestMethod;

    public PWAINMerchantBackend(Uri signAndEncryptUri, Map<?, ?> parameters, Uri verifySignatureUri, RequestMethod requestMethod) {
        this.signAndEncryptUri = signAndEncryptUri;
        this.parameters = parameters;
        this.verifySignatureUri = verifySignatureUri;
        this.requestMethod = requestMethod;
    }
}
