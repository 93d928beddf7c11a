/*
 * Base binding whose public fields expose a shimmer layout, a RecyclerView, a ComposeView, a root
 * ConstraintLayout and two included empty-state bindings. The constructor stores what a subclass
 * passes, and the four getters return the same objects under other names, so code using either the
 * fields or the getters reaches identical instances.
 */
package app.binding3;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerComposeBinding extends ViewDataBinding {

    // views
    public final EmptyStateBaseBinding includedEmptyStateError;
    public final ButtonContainerBaseBinding includedEmptyStateNoNetwork;
    public final ShimmerFrameLayout shimmerLayout;
    public final RecyclerView recyclerView;
    public final ComposeView composeView;
    public final ConstraintLayout rootLayout;

    protected ShimmerComposeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmptyStateBaseBinding includedEmptyStateError
        , View includedPlaceholder
        , ButtonContainerBaseBinding includedEmptyStateNoNetwork
        , ShimmerFrameLayout shimmerLayout
        , RecyclerView recyclerView
        , ComposeView composeView
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedEmptyStateError = includedEmptyStateError;
        this.includedEmptyStateNoNetwork = includedEmptyStateNoNetwork;
        this.shimmerLayout = shimmerLayout;
        this.recyclerView = recyclerView;
        this.composeView = composeView;
        this.rootLayout = rootLayout;
    }

    // The goal landing page's names for the same views.

    /** The shimmer placeholder. */
    public ShimmerFrameLayout getShimmerFrame() {
        // Same object as the public shimmerLayout field.
        return shimmerLayout;
    }

    /** The compose view, where the landing page shows its urgency strip. */
    public ComposeView getUrgencyStrip() {
        // Same object as the public composeView field; both names refer to one view.
        return composeView;
    }

    /** The no-network state. */
    public ButtonContainerBaseBinding getNoNetworkState() {
        // Same object as includedEmptyStateNoNetwork, a binding rather than a view.
        return includedEmptyStateNoNetwork;
    }

    /** The server-error state. */
    public EmptyStateBaseBinding getErrorState() {
        // Same object as includedEmptyStateError.
        return includedEmptyStateError;
    }
}
