// Stand-in for the Amazon Pay (pay with Amazon in-app, com.amazon.pwain.sdk) SDK, which no registry here serves.
// Minified name c_2: a signed and encrypted request (payload, iv, key).
package com.amazon.pwain.sdk;

public class c_2 {
    private final String payload;
    private final String iv;
    private final String key;

    public c_2(String payload, String iv, String key) {
        this.payload = payload;
        this.iv = iv;
        this.key = key;
    }
}
