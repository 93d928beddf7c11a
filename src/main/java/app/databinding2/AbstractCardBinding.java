package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a card item layout that holds the item, title, content, icon and subtitle views
 * as public final fields. A subclass finds the views in the inflated layout and passes them
 * through the protected constructor, and callers then read the fields directly.
 */
public abstract class AbstractCardBinding extends ViewDataBinding {
    public final ConstraintLayout itemLayout;

    public final TextView titleText;

    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final TextView subtitleText;

    /**
     * Forwards the component, root and local field count to ViewDataBinding, then stores the views
     * that have public fields. Several arguments share a type (three ConstraintLayouts, three
     * ImageViews), so swapping two of them compiles but binds the wrong view.
     */
    protected AbstractCardBinding(Object bindingComponent, View root, int localFieldCount
                                  , ConstraintLayout itemLayout
                                  , ConstraintLayout layoutRelative
                                  , ImageView badgeImage
                                  , TextView titleText
                                  , ImageView forwardButton
                                  , ConstraintLayout contentLayout
                                  , ImageView iconImage
                                  , TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }
}
