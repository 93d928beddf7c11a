// Stand-in for the Amazon Pay (pay with Amazon in-app, com.amazon.pwain.sdk) SDK, which no registry here serves.
// Minified name d_2: a payment response; h() is its status message.
package com.amazon.pwain.sdk;

public class d_2 {
    private final String statusMessage;

    public d_2(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String h() {
        return statusMessage;
    }
}
