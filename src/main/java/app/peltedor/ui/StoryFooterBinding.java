/*
 * Holds the views of a story footer layout supplied by the caller; there is no inflate or lookup
 * here, so nothing checks them beyond the NonNull annotations. The constructor order (badge,
 * container, overlay, label, thumbnail, title) differs from the field order, and the two ImageView
 * and two TextView parameters can be swapped without a compile error.
 */
package app.peltedor.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StoryFooterBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView label;

    @NonNull
    public final RelativeLayout overlay;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView title;

    public StoryFooterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge, @NonNull FrameLayout container, @NonNull RelativeLayout overlay, @NonNull TextView label, @NonNull ImageView thumbnail, @NonNull TextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.container = container;
        this.label = label;
        this.overlay = overlay;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
