/*
 * Abstract binding base for a shimmer loading list. It holds a divider view, a ShimmerFrameLayout
 * and a RecyclerView as public final fields, each assigned once by a subclass constructor and
 * never reassigned.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerListBaseBinding extends ViewDataBinding {
    public final View dividerView;
    public final ShimmerFrameLayout shimmerLayout;
    public final RecyclerView shimmerList;

    protected ShimmerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View dividerView
            , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
            , androidx.recyclerview.widget.RecyclerView shimmerList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.shimmerLayout = shimmerLayout;
        this.shimmerList = shimmerList;
    }
}
