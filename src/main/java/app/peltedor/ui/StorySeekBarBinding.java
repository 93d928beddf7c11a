/*
 * Holds an icon, a seek bar and a label under a RelativeLayout root, all passed in by the caller
 * rather than looked up. getRootLayout returns the root typed as RelativeLayout; getRoot returns
 * the same object as a plain View.
 */
package app.peltedor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StorySeekBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SeekBar progress;

    @NonNull
    public final TextView label;

    public StorySeekBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon, @NonNull SeekBar progress, @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.progress = progress;
        this.label = label;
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
