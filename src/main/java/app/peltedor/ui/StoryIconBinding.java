/*
 * Wraps a FrameLayout root holding two image views, a badge and an icon, passed in by the caller.
 * Both are ImageView, so the constructor cannot catch them swapped; getRootLayout and getRoot
 * return the same root.
 */
package app.peltedor.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StoryIconBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ImageView icon;

    public StoryIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView badge, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.badge = badge;
        this.icon = icon;
    }

    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
