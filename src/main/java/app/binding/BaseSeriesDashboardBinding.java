/*
 * Stores the views shared by the series dashboard bindings: two lists, a root container, a shimmer
 * placeholder and the binding of an included layout. The references arrive from the subclass
 * constructor and stay fixed after that; no lookup or rebind happens here.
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
 * Base of the bindings that share these views: SeriesDashboardBinding.
 */
public abstract class BaseSeriesDashboardBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoryRv;

    /**
     * This is a SkillBookNowBinding object rather than a view, so the included layout's views are
     * reached through it.
     */
    @NonNull
    public final app.binding.SkillBookNowBinding contentBinding;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView programRv;

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerUpcoming;

    /**
     * categoryRv and programRv share the RecyclerView type, so swapping them in a subclass call
     * compiles but gives each field the other list.
     */
    protected BaseSeriesDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView categoryRv,
            app.binding.SkillBookNowBinding contentBinding,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            androidx.recyclerview.widget.RecyclerView programRv,
            com.facebook.shimmer.ShimmerFrameLayout shimmerUpcoming) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryRv = categoryRv;
        this.contentBinding = contentBinding;
        this.rootLayout = rootLayout;
        this.programRv = programRv;
        this.shimmerUpcoming = shimmerUpcoming;
    }
}
