/*
 * Abstract data-binding holder that exposes four views of a header layout, two TextViews, their
 * ConstraintLayout and an ImageView, as final fields set once.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    /**
     * Binding is by position: headerTitleTv becomes titleText, headerSubtitleTv subtitleText and
     * seeAllIv iconImage; the two TextView parameters could be swapped by a caller without a
     * compile error.
     */
    protected BaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView headerTitleTv, ConstraintLayout headerRootLayout, TextView headerSubtitleTv,
        ImageView seeAllIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = headerTitleTv;
        this.containerLayout = headerRootLayout;
        this.subtitleText = headerSubtitleTv;
        this.iconImage = seeAllIv;
    }
}
