/*
 * Abstract holder for the four views of a screenshot card, which a subclass finds and passes to
 * the constructor; it binds no data itself and keeps a second reference, rootLayout, to the card's
 * container.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ScreenshotItemBinding.
 */
public abstract class ImageCardBaseBinding extends ViewDataBinding {
    /** The same view as screenshotContainer, under the name the subclasses use. */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout screenshotContainer;

    @NonNull
    public final android.widget.ImageView screenshotIv;

    @NonNull
    public final android.widget.TextView title;

    /**
     * Stores the passed views as given, with no null checks. screenshotContainer is stored twice,
     * so rootLayout and screenshotContainer are one object, and a listener or change applied
     * through either name shows on both.
     */
    protected ImageCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView icon,
            androidx.constraintlayout.widget.ConstraintLayout screenshotContainer,
            android.widget.ImageView screenshotIv,
            android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = screenshotContainer;
        this.icon = icon;
        this.screenshotContainer = screenshotContainer;
        this.screenshotIv = screenshotIv;
        this.title = title;
    }
}
