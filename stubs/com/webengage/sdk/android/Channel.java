// Stand-in for the WebEngage Android SDK (com.webengage:android-sdk), which no registry here serves.
package com.webengage.sdk.android;

public enum Channel {
    PUSH, IN_APP, EMAIL, SMS, WHATSAPP
}
