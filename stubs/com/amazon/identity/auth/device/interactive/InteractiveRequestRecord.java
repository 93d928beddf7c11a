// Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry here serves.
// The record of one interactive (browser) sign-in request: its id and its request data.
package com.amazon.identity.auth.device.interactive;

import android.os.Bundle;

public class InteractiveRequestRecord {
    private final String requestId;
    private final Bundle requestExtras;

    public InteractiveRequestRecord(String requestId, Bundle requestExtras) {
        this.requestId = requestId;
        this.requestExtras = requestExtras;
    }

    public String getRequestId() {
        return requestId;
    }

    public Bundle getRequestExtras() {
        return requestExtras;
    }
}
