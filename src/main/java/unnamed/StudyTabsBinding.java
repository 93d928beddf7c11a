/*
 * Abstract holder for a screen with a ConstraintLayout container, a RecyclerView, a
 * ShimmerFrameLayout and an include view, plus a child binding of type IncludeBaseBinding. The
 * protected constructor stores all five references once. The subclass decides how the child
 * binding takes part in rebinds.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class StudyTabsBinding extends ViewDataBinding {


    // views
    public final View includeView;
    public final IncludeBaseBinding galveVanInclude;
    public final ConstraintLayout containerCl;
    public final RecyclerView galveVanRv;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * _localFieldCount counts the observed child bindings. The subclass passes 1 for
     * galveVanInclude.
     */
    protected StudyTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,View includeView
        ,IncludeBaseBinding galveVanInclude
        ,ConstraintLayout containerCl
        ,RecyclerView galveVanRv
        ,ShimmerFrameLayout shimmerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeView = includeView;
        this.galveVanInclude = galveVanInclude;
        this.containerCl = containerCl;
        this.galveVanRv = galveVanRv;
        this.shimmerLayout = shimmerLayout;
    }

}
