/*
 * Binds fragment_super_landing into the fields of ShimmerComposeBinding and keeps its two included
 * empty-state bindings in step with it. The public constructor has mapBindings fill seven slots.
 * The private constructor hands those slots, cast, to the superclass and then registers the
 * includes as contained bindings. Each lifecycle call fans out to the includes: invalidateAll
 * dirties this binding and both includes, and hasPendingBindings is true if any of the three is
 * dirty. executeBindings clears its own flag and then runs each include's pending bindings.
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

import com.dornerio.tbapp.ui.R;

/**
 * Binding of the layout fragment_super_landing (the goal landing page): the shimmer with its
 * placeholder in slot 1, the list, the urgency strip's compose view, and the no-network and error
 * includes in slots 5 and 6 under the root.
 */
public class SuperBuyBottomStickyBinding extends ShimmerComposeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"empty_state_no_network","empty_state_error"}
            , new int[] {5,6}
            , new int[] {R.layout.empty_state_no_network
                ,R.layout.empty_state_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.composeView, 4);
    }

    private long mDirtyFlags = -1;

    public SuperBuyBottomStickyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SuperBuyBottomStickyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count passed on to ViewDataBinding. The arguments follow the
        // superclass constructor's order, not slot order, so the error include from slot 6 comes
        // before the placeholder from slot 1.
        super(bindingComponent, root, 2
            , (EmptyStateBaseBinding) bindings[6]
            , (View) bindings[1]
            , (ButtonContainerBaseBinding) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Runs after super so that the include fields it reads are already assigned; without it
        // the includes would act as standalone bindings.
        this.setContainedBinding(includedEmptyStateError);
        this.setContainedBinding(includedEmptyStateNoNetwork);
        ((View) bindings[1]).setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Both includes are invalidated too, so one call here refreshes the whole screen's
        // bindings and not only this binding's flag.
        includedEmptyStateNoNetwork.invalidateAll();
        includedEmptyStateError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // For example, if this binding's own flags are already 0 but the error include was just
        // invalidated, the result is still true.
        return includedEmptyStateNoNetwork.hasPendingBindings() || includedEmptyStateError.hasPendingBindings();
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
        // Runs each include's pending bindings, no-network first, within this binding's pass so
        // they update together with it.
        executeBindingsOn(includedEmptyStateNoNetwork);
        executeBindingsOn(includedEmptyStateError);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SuperBuyBottomStickyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuperBuyBottomStickyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_super_landing and has the mapper build this class for that layout, so
        // the cast holds only for that layout.
        return ViewDataBinding.<SuperBuyBottomStickyBinding>inflateInternal(inflater, R.layout.fragment_super_landing, root, attachToRoot, component);
    }

    @NonNull
    public static SuperBuyBottomStickyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuperBuyBottomStickyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SuperBuyBottomStickyBinding>inflateInternal(inflater, R.layout.fragment_super_landing, null, false, component);
    }

    public static SuperBuyBottomStickyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SuperBuyBottomStickyBinding bind(@NonNull View view, @Nullable Object component) {
        return (SuperBuyBottomStickyBinding)bind(component, view, R.layout.fragment_super_landing);
    }
}
