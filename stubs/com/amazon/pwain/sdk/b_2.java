// Stand-in for the Amazon Pay (pay with Amazon in-app, com.amazon.pwain.sdk) SDK, which no registry here serves.
// Minified name b_2: the merchant backend's response processor that the payer implements.
package com.amazon.pwain.sdk;

public interface b_2 {
    c_2 processSignAndEncryptResponse(String response);

    boolean processVerifySignatureResponse(String response);
}
