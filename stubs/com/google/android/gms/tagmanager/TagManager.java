// Stand-in for Google Tag Manager (com.google.android.gms:play-services-tagmanager), which no registry here serves.
// Plain: its data layer keeps nothing and fires no tag.
package com.google.android.gms.tagmanager;

import android.content.Context;

public class TagManager {
    private static final TagManager INSTANCE = new TagManager();

    private final DataLayer dataLayer = new DataLayer();

    private TagManager() {
    }

    public static TagManager getInstance(Context context) {
        return INSTANCE;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }
}
