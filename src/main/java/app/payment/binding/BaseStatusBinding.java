/*
 * Holds four view references, an image, two text views and a linear layout (view1, view2,
 * detailsLayout, view4), for a subclass binding that maps its layout and passes the views up once
 * at construction.
 */
package app.payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: EmptyTransactionBinding.
 */
public abstract class BaseStatusBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView view1;

    @NonNull
    public final android.widget.TextView view2;

    @NonNull
    public final android.widget.LinearLayout detailsLayout;

    @NonNull
    public final android.widget.TextView view4;

    /**
     * Stores the views in the given order with no null checks; view2 and view4 are both TextView,
     * so swapping them at the call compiles unnoticed.
     */
    protected BaseStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView view1,
            android.widget.TextView view2,
            android.widget.LinearLayout detailsLayout,
            android.widget.TextView view4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view1 = view1;
        this.view2 = view2;
        this.detailsLayout = detailsLayout;
        this.view4 = view4;
    }
}
