package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the live chat trouble shoot dialog event: whether the dialog is showing, as the
 * text the event reports.
 */
public class LiveChatTroubleShootDialogAttrs {
    private String isShowing;

    public String getIsShowing() {
        return isShowing;
    }

    public void setIsShowing(String isShowing) {
        this.isShowing = isShowing;
    }
}
