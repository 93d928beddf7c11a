/*
 * Abstract ViewDataBinding type that exposes the root ConstraintLayout and one TextView as public
 * final fields. Both are set once by the constructor from what SubcategoryTitleAltBindingImpl
 * finds.
 */
package app.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SubcategoryTitleAltBinding extends ViewDataBinding {
    /**
     * Holds slot 0 of the mapped array, the tree's root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;

    protected SubcategoryTitleAltBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

}
