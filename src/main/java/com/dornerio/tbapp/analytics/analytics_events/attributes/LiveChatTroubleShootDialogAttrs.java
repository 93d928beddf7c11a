package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the live chat trouble shoot dialog analytics event; the event class reads them into its bundle.
 */
public class LiveChatTroubleShootDialogAttrs {
    private boolean isShowing;

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }
}
