/*
 * Holds a circleIndicatorLl LinearLayout, a NestedScrollableHost and a RecyclerView as public
 * final fields for subclass bindings of layouts holding those views; each subclass looks the views
 * up and hands them to the protected constructor.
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
 * Base of the bindings that share these views: HostPagerBinding.
 */
public abstract class NestedScrollBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout circleIndicatorLl;

    @NonNull
    public final com.dornerio.tbapp.libs.utils.NestedScrollableHost host;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected NestedScrollBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout circleIndicatorLl,
            com.dornerio.tbapp.libs.utils.NestedScrollableHost host,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Forwards the component, root and local field count unchanged; the three views are stored
        // only after the superclass is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.circleIndicatorLl = circleIndicatorLl;
        this.host = host;
        this.recyclerView = recyclerView;
    }
}
