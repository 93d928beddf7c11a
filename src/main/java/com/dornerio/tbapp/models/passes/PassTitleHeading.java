package com.dornerio.tbapp.models.passes;

/**
 * A heading row of the passes page: the server's text, or when that is absent a string resource of
 * the app. viewType tells the heading kinds apart; the fourth value is unused by the page.
 */
public class PassTitleHeading {
    private final String serverString;
    private final int localString;
    private final int viewType;
    private final Object extra;

    public PassTitleHeading(String serverString, int localString, int viewType, Object extra) {
        this.serverString = serverString == null ? "" : serverString;
        this.localString = localString;
        this.viewType = viewType;
        this.extra = extra;
    }

    public String getServerString() {
        return serverString;
    }

    public int getLocalString() {
        return localString;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getExtra() {
        return extra;
    }
}
