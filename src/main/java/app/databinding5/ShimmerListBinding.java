package app.databinding5;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerListBinding extends ViewDataBinding {

    public final EmptyBinding headerLayout;
    public final RecyclerView contentRv;

    public final NestedScrollView scrollView;

    public final ShimmerFrameLayout shimmerLayout;

    public final RecyclerView bottomRv;

    // The super pitch page's layout (learn_super_fragment) shares this binding class: its views
    // below are null in the list layout, and the list layout's views above are null in it, except
    // shimmerLayout, which both have.

    public final RecyclerView recycler;

    public final app.binding3.EmptyStateBaseBinding emptyView;

    public final View space2;

    public final View divider;

    /**
     * The parameter order differs from the field order, so callers must pass views by parameter
     * position, with contentRv before bottomRv.
     */
    protected ShimmerListBinding(Object bindingComponent, View root, int localFieldCount, EmptyBinding headerLayout,
                                 NestedScrollView scrollView,ShimmerFrameLayout shimmerLayout,RecyclerView contentRv, RecyclerView bottomRv
                                 ) {
        super( bindingComponent, root,localFieldCount);

        // headerLayout is a nested binding, not a view, so its own views are reached through it.
        this.headerLayout = headerLayout;
        this.contentRv = contentRv;
        this.scrollView = scrollView;
        this.shimmerLayout = shimmerLayout;
        this.bottomRv = bottomRv;
        this.recycler = null;
        this.emptyView = null;
        this.space2 = null;
        this.divider = null;
    }

    /** The super pitch page's layout: its list, empty state, spacer, divider and shimmer. */
    protected ShimmerListBinding(Object bindingComponent, View root, int localFieldCount, View divider,
                                 app.binding3.EmptyStateBaseBinding emptyView, RecyclerView recycler,
                                 ShimmerFrameLayout shimmerLayout, View space2) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = null;
        this.contentRv = null;
        this.scrollView = null;
        this.shimmerLayout = shimmerLayout;
        this.bottomRv = null;
        this.recycler = recycler;
        this.emptyView = emptyView;
        this.space2 = space2;
        this.divider = divider;
    }
}
