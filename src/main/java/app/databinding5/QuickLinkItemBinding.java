/*
 * Holds the two views of the nav_drawer_item_quicklink layout, a RelativeLayout row container and
 * a label TextView, for its binding subclasses. The root field is set from the rlRowContainer
 * argument, so both names refer to one view. Because the class is abstract, its inflate methods
 * return whatever concrete subclass data binding creates for that layout, typed as this base.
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
 * Base of the bindings that share these views: TitleLayoutBinding.
 */
public abstract class QuickLinkItemBinding extends ViewDataBinding {
    /** The same view as rlRowContainer, under the name the subclasses use. */
    public final android.widget.RelativeLayout root;

    @NonNull
    public final android.widget.RelativeLayout rlRowContainer;

    @NonNull
    public final android.widget.TextView label;

    protected QuickLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.RelativeLayout rlRowContainer,
            android.widget.TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        // root and rlRowContainer receive the same argument, so they always point to the same
        // RelativeLayout.
        this.root = rlRowContainer;
        this.rlRowContainer = rlRowContainer;
        this.label = label;
    }

    @NonNull
    public static QuickLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuickLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates nav_drawer_item_quicklink through data binding, which builds the concrete
        // subclass registered for the layout. The result is used here through the base type.
        return ViewDataBinding.<QuickLinkItemBinding>inflateInternal(inflater, com.dornerio.tbapp.R.layout.nav_drawer_item_quicklink, root, attachToRoot, component);
    }
}
