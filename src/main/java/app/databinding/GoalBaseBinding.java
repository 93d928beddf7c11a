/*
 * Abstract binding base keeping a title text view, a divider view and an icon image view from an
 * inflated row layout. Subclasses pass the views in a fixed parameter order, and the constructor
 * stores the title, divider and icon.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GoalBaseBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;

    /**
     * Typed as a plain View, so any view class in the layout fits here.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final android.widget.ImageView icon;


    protected GoalBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textview.MaterialTextView title
        , View divider
        , android.widget.ImageView icon
        , androidx.appcompat.widget.AppCompatImageView nextLinkIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.divider = divider;
        this.icon = icon;
    }
}
