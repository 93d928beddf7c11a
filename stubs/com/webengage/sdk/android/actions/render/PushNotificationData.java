// Stand-in for the WebEngage Android SDK (com.webengage:android-sdk), which no registry here serves.
// A push as the callbacks see it; none is ever received here.
package com.webengage.sdk.android.actions.render;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class PushNotificationData {
    private final Bundle customData = new Bundle();
    private final BigPictureStyle bigPictureStyleData = new BigPictureStyle();
    private final CallToAction primeCallToAction = new CallToAction();
    private String title;
    private String contentText;

    PushNotificationData() {
    }

    /**
     * title and contentText are never assigned, so both getters return null.
     */
    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }

    public Bundle getCustomData() {
        return customData;
    }

    public boolean isCustomRender() {
        return false;
    }

    public BigPictureStyle getBigPictureStyleData() {
        return bigPictureStyleData;
    }

    public CallToAction getPrimeCallToAction() {
        return primeCallToAction;
    }

    /**
     * These setters discard their values, so they have no effect on any notification.
     */
    public void setSound(Uri sound) {
    }

    public void setVibrateFlag(boolean vibrate) {
    }

    public void setSmallIcon(int smallIcon) {
    }

    public void setAccentColor(int accentColor) {
    }

    public void setLargerIcon(Bitmap largerIcon) {
    }

    public static class BigPictureStyle {
        public String getBigPictureUrl() {
            return null;
        }
    }
}
