/*
 * Holds public final references to the percentage text, progress bar, thumbnail image and title of
 * a thumbnail card layout, each assigned once in the constructor. The constructor also takes a
 * MaterialCardView, and it forwards the component, root and _localFieldCount to ViewDataBinding
 * first.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ThumbnailCardBinding extends ViewDataBinding {
    public final TextView percentage;

    public final ProgressBar progressBar;

    public final ImageView thumbnail;

    public final TextView title;

    protected ThumbnailCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView percentage,
            ProgressBar progressBar, MaterialCardView materialCardView, ImageView thumbnail, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.percentage = percentage;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
        this.title = title;
    }

}
