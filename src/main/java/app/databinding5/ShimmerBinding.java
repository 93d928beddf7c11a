/*
 * Holds the views shared by the shimmer list layouts as public final fields, set once by the
 * constructor that a concrete subclass calls after finding the views itself. It keeps no dirty
 * flag or variables and implements none of ViewDataBinding's rebinding methods, so that work falls
 * entirely to the subclasses.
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
 * Base of the bindings that share these views: ExamScreenBinding.
 */
public abstract class ShimmerBinding extends ViewDataBinding {
    /** The same included binding as emptyView, under the name the subclasses use. */
    public final app.databinding5.ContainerTitleBinding header;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final app.databinding5.ContainerTitleBinding emptyView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmer;

    protected ShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            app.databinding5.ContainerTitleBinding emptyView,
            android.view.View divider,
            androidx.recyclerview.widget.RecyclerView recycler,
            com.facebook.shimmer.ShimmerFrameLayout shimmer) {
        super(_bindingComponent, _root, _localFieldCount);
        // header takes the emptyView argument rather than a view of its own, so header and
        // emptyView always name one included binding; keep the two assignments together.
        this.header = emptyView;
        this.divider = divider;
        this.emptyView = emptyView;
        this.recycler = recycler;
        this.shimmer = shimmer;
    }
}
