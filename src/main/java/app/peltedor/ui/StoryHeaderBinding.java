/*
 * Holds the views of a story header layout that the caller finds and passes in; nothing here
 * inflates or looks them up. The constructor takes overlay, icon and footer in a different order
 * from the fields, and avatar and icon are both ImageView, so passing them swapped still compiles.
 * getRoot returns the RelativeLayout root.
 */
package app.peltedor.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StoryHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout overlay;

    @NonNull
    public final TextView title;

    public StoryHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar, @NonNull FrameLayout container, @NonNull RelativeLayout overlay, @NonNull ImageView icon, @NonNull LinearLayout footer, @NonNull TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.footer = footer;
        this.icon = icon;
        this.overlay = overlay;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
