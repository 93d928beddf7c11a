/*
 * Keeps a subtitle TextView, a content LinearLayout and a title TextView as public final fields
 * for subclass bindings whose layouts hold those views; each subclass finds the views and passes
 * them in through the protected constructor.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ToolbarTitleBinding.
 */
public abstract class LinearBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView toolbarSubTitle;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.TextView toolbarTitleTv;

    protected LinearBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView toolbarSubTitle,
            android.widget.LinearLayout contentLayout,
            android.widget.TextView toolbarTitleTv) {
        // ViewDataBinding casts the component to DataBindingComponent and reserves one listener
        // slot per local field, so a count of 0 observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarSubTitle = toolbarSubTitle;
        this.contentLayout = contentLayout;
        this.toolbarTitleTv = toolbarTitleTv;
    }
}
