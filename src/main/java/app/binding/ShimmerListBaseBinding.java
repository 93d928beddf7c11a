/*
 * Abstract binding base that keeps two RecyclerViews, a root ConstraintLayout and a nested
 * SkillBookNowBinding, all passed by a subclass, as public fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerListBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SkillBookNowBinding contentBinding;
    public final ConstraintLayout rootLayout;
    public final RecyclerView secondRecyclerView;

    protected ShimmerListBaseBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, RecyclerView itemRecyclerView, SkillBookNowBinding cardViewLayout, ConstraintLayout rootClConstraintLayout, RecyclerView shadeRecyclerView, ShimmerFrameLayout shimmerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = itemRecyclerView;
        // contentBinding holds the SkillBookNowBinding passed as cardViewLayout, so the card's
        // views are reached through that object.
        this.contentBinding = cardViewLayout;
        this.rootLayout = rootClConstraintLayout;
        // secondRecyclerView is the list passed as shadeRecyclerView, separate from the item list
        // in recyclerView.
        this.secondRecyclerView = shadeRecyclerView;
    }

}
