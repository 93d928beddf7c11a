/*
 * Binds the super buy bottom layout, which holds a compose view, a list, a shimmer and two
 * includes of the same retry layout. One include is used for the no-network state and the other
 * for the error state. The public constructor has mapBindings walk the tree into six slots, using
 * sViewsWithIds for views found by id and sIncludes for the included layouts. The private
 * constructor casts each slot into its field and registers the two child bindings with
 * setContainedBinding. The static inflate and bind methods are the entry points, and each of them
 * passes super_buy_bottom_base as the layout.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout super_buy_bottom_base: its views found by id.
 */
public class SuperBuyBottomBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots in all: slot 0 is the root, slots 1 to 3 are views found by id, and
        // slots 4 and 5 are the two includes. This size must match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes sit under the root in slot 0, and the first entry fills slot 4 while the
        // second fills slot 5. The constructor reads slot 4 as the no-network state and slot 5 as
        // the error state.
        sIncludes.setIncludes(0
            , new String[] {"layout_state_retry","layout_state_retry"}
            , new int[] {4,5}
            , new int[] {R.layout.layout_state_retry
                ,R.layout.layout_state_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.composeView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.shimmerLayout, 3);
    }

    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final app.databinding4.StateRetryBinding noNetworkStateBinding;
    @NonNull
    public final app.databinding4.StateRetryBinding errorStateBinding;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public SuperBuyBottomBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SuperBuyBottomBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.composeView = (androidx.compose.ui.platform.ComposeView) bindings[1];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[3];
        this.noNetworkStateBinding = (app.databinding4.StateRetryBinding) bindings[4];
        // Links the included binding to this one as its container; without this call the child
        // would act as a standalone binding.
        setContainedBinding(this.noNetworkStateBinding);
        this.errorStateBinding = (app.databinding4.StateRetryBinding) bindings[5];
        setContainedBinding(this.errorStateBinding);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SuperBuyBottomBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuperBuyBottomBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates super_buy_bottom_base and builds the binding through the app's
        // binding mapper, so the cast type must match the class mapped to that layout.
        return ViewDataBinding.<SuperBuyBottomBaseBinding>inflateInternal(inflater, R.layout.super_buy_bottom_base, root, attachToRoot, component);
    }

    @NonNull
    public static SuperBuyBottomBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuperBuyBottomBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent, so the root is inflated without a container's layout params and is
        // not attached.
        return ViewDataBinding.<SuperBuyBottomBaseBinding>inflateInternal(inflater, R.layout.super_buy_bottom_base, null, false, component);
    }

    public static SuperBuyBottomBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SuperBuyBottomBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding over a view already inflated from super_buy_bottom_base and casts the
        // mapper's result to this type.
        return (SuperBuyBottomBaseBinding)bind(component, view, R.layout.super_buy_bottom_base);
    }
}
