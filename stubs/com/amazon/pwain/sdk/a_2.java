// Stand-in for the Amazon Pay (pay with Amazon in-app, com.amazon.pwain.sdk) SDK, which no registry here serves.
// Minified name a_2: the error object of a failed payment.
package com.amazon.pwain.sdk;

public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
