/*
 * Abstract base that exposes the included header binding and the Shimmer container as public final
 * fields. The subclass constructor sets them once, after the component, root and local field count
 * are passed to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class HeaderBaseBinding extends ViewDataBinding {
    public final IncludeBaseBinding headerInclude;
    public final ShimmerFrameLayout shimmer;

    protected HeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View headerView, IncludeBaseBinding headerInclude, ShimmerFrameLayout shimmer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerInclude = headerInclude;
        this.shimmer = shimmer;
    }
}
