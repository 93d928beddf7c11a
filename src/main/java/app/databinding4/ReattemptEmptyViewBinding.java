/*
 * Wraps the reattempt empty-state layout. A two-slot view map yields the root LinearLayout and
 * changeFilterButton, and the constructor stores both and marks the binding dirty. Rebinding only
 * clears that flag, because executeBindings touches no views.
 */
package app.databinding4;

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
 * Binding of the layout reattempt_empty_view: the reattempt screen's empty state and its button
 * that opens the status filter again.
 */
public class ReattemptEmptyViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // changeFilterButton takes slot 1. Slot 0 is the root, which is why mapBindings below is
        // asked for 2 slots.
        sViewsWithIds.put(R.id.changeFilterButton, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button changeFilterButton;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1. executeBindings resets it to 0,
     * and only then does hasPendingBindings turn false.
     */
    private long mDirtyFlags = -1;

    public ReattemptEmptyViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ReattemptEmptyViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.changeFilterButton = (android.widget.Button) bindings[1];
        // Runs after the root's tag is cleared, leaving this binding recorded on the root view for
        // later lookup.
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
    public static ReattemptEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Always uses the default component. Unlike the other bindings here, this class offers no
        // overload that takes a component or leaves out the parent.
        return ViewDataBinding.<ReattemptEmptyViewBinding>inflateInternal(inflater, R.layout.reattempt_empty_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReattemptEmptyViewBinding bind(@NonNull View view) {
        // The layout id tells the library which binding class to build for the view; the result is
        // then cast to this class.
        return (ReattemptEmptyViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.reattempt_empty_view);
    }
}
