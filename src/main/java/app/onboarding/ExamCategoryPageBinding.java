/*
 * Abstract ViewDataBinding type that exposes ten views of its tree as public final fields for
 * callers to use directly. ExamCategoryPageBindingImpl finds thirteen views and passes them in the
 * order this constructor lists them, and the constructor stores ten of them.
 */
package app.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.onboarding.versionC.util.InterceptTouchSearchView;

public abstract class ExamCategoryPageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backArrowView;
    @NonNull
    public final InterceptTouchSearchView searchView;
    @NonNull
    public final ImageView categoryImageView;
    /**
     * Gets slot 0 of the mapped array, the root of the whole tree.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView supergroupNameView;
    @NonNull
    public final RecyclerView categoryRecyclerView;
    /**
     * Gets slot 1, a view with no entry in the id table; the subclass also clears its tag.
     */
    @NonNull
    public final ShimmerFrameLayout loadingShimmer;
    @NonNull
    public final RecyclerView targetRecyclerView;
    @NonNull
    public final ShimmerFrameLayout targetShimmer;
    /**
     * Set from slot 5, the view registered under R.id.topBar, not from the tree's root, which is
     * coordinatorLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Parameter order is fixed by the casts in ExamCategoryPageBindingImpl. Moving a parameter
     * without moving its cast there hands a view to the wrong field or fails the cast.
     */
    protected ExamCategoryPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , ImageView backArrowView
        , MaterialCardView categoryImageCardView
        , InterceptTouchSearchView searchView
        , ImageView categoryImageView
        , View loadingItemsView
        , CoordinatorLayout coordinatorLayout
        , TextView supergroupNameView
        , RecyclerView categoryRecyclerView
        , ShimmerFrameLayout loadingShimmer
        , RecyclerView targetRecyclerView
        , ShimmerFrameLayout targetShimmer
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowView = backArrowView;
        this.searchView = searchView;
        this.categoryImageView = categoryImageView;
        this.coordinatorLayout = coordinatorLayout;
        this.supergroupNameView = supergroupNameView;
        this.categoryRecyclerView = categoryRecyclerView;
        this.loadingShimmer = loadingShimmer;
        this.targetRecyclerView = targetRecyclerView;
        this.targetShimmer = targetShimmer;
        this.rootLayout = rootLayout;
    }

}
