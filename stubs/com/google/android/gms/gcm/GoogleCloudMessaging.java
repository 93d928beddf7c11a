// Stand-in for Google Cloud Messaging (com.google.android.gms:play-services-gcm), which no registry here serves.
// Plain: registration gives no id (null), so nothing is registered anywhere.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {
    private static final GoogleCloudMessaging INSTANCE = new GoogleCloudMessaging();

    private GoogleCloudMessaging() {
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public String register(String... senderIds) throws IOException {
        return null;
    }
}
