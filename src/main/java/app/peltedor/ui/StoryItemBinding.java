/*
 * Holds the views of a story item layout passed in by the caller, with no inflation or lookup of
 * its own. The constructor orders them badge, container, overlay, footer, thumbnail, title,
 * subtitle, which differs from the field order; title and subtitle are adjacent TextView
 * parameters, so swapping them compiles silently. getRoot exposes the RelativeLayout root as a
 * plain View.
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

public final class StoryItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final RelativeLayout overlay;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    public StoryItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge, @NonNull FrameLayout container, @NonNull RelativeLayout overlay, @NonNull LinearLayout footer, @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.badge = badge;
        this.container = container;
        this.footer = footer;
        this.overlay = overlay;
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
