/*
 * Abstract data-binding base that hands the root layout and five icon views to subclasses as
 * public final fields, so callers reach them directly after construction. A generated subclass
 * supplies the views found in the inflated layout and passes the binding component, root and
 * observable field count on to ViewDataBinding.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintImagesBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;

    public final ImageView fourthIcon;
    public final ImageView fifthIcon;

    /**
     * Bind views and initialize fields.
     *
     * @param _root             The root view of the layout.
     * @param _localFieldCount  The number of fields that may hold observable properties.
     */
    protected ConstraintImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout rootLayout, ImageView firstIcon, ImageView secondIcon,
                                      ImageView thirdIcon, TextView imageText, ImageView fourthIcon, ImageView fifthIcon) {
        // The superclass must be constructed first, and the final fields are assigned only after
        // it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;

        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
    }
}
