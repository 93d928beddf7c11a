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
    }
}
