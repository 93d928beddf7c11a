/*
 * Holds a title and subtitle under a RelativeLayout root, passed in by the caller. The constructor
 * takes subtitle before title, and both are TextView, so swapped arguments compile; both getters
 * return the root.
 */
package app.peltedor.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StoryTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public StoryTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.title = title;
    }

    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
