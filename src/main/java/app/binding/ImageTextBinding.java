/*
 * Holds four views that the bindings built on this type share, a ConstraintLayout root, two text
 * views and an image view, and leaves view lookup and rebinding to the subclasses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: IncomingCallBinding.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.widget.TextView incomingCallTv;

    /**
     * Subclasses pass the views they pulled from their binding array; the base stores them as
     * given, in this parameter order, and forwards the count of observed fields to
     * ViewDataBinding.
     */
    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            android.widget.TextView titleText,
            android.widget.ImageView imageView,
            android.widget.TextView incomingCallTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.imageView = imageView;
        this.incomingCallTv = incomingCallTv;
    }
}
