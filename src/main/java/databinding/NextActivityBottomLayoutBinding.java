/*
 * Keeps the views of the inflated next_activity_bottom_layout tree and a pending-rebind flag, and
 * evaluates no expressions. The constructor walks the tree once through mapBindings, which fills
 * an array with the root FrameLayout in slot 0 and the views listed in sViewsWithIds in slots 1 to
 * 4. The public fields are then cast from those slots. mDirtyFlags is the only state, shared by
 * invalidateAll, hasPendingBindings and executeBindings under the instance lock. The static
 * inflate and bind methods create or take a view tree and return the binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout next_activity_bottom_layout: its views found by id.
 */
public class NextActivityBottomLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; slot 0 belongs to the root, so these
        // start at 1 and must match the indexes the private constructor casts from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sectionNameTv, 1);
        sViewsWithIds.put(R.id.nextEntityTv, 2);
        sViewsWithIds.put(R.id.nextActivityContainer, 3);
        sViewsWithIds.put(R.id.startNextButton, 4);
    }

    @NonNull
    public final android.widget.TextView sectionNameTv;
    @NonNull
    public final android.widget.TextView nextEntityTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout nextActivityContainer;
    @NonNull
    public final android.widget.TextView startNextButton;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so the binding is pending from creation; the constructor's
     * invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public NextActivityBottomLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: slot 0 for the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NextActivityBottomLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        // A view of another type under this id makes the cast throw ClassCastException during
        // construction.
        this.sectionNameTv = (android.widget.TextView) bindings[1];
        this.nextEntityTv = (android.widget.TextView) bindings[2];
        this.nextActivityContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.startNextButton = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings pass.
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
            // Only clears the flag; with no expressions, no view is ever written here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The value is not stored; every variableId gets true.
            return variableSet;
    }

    @NonNull
    public static NextActivityBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NextActivityBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NextActivityBottomLayoutBinding>inflateInternal(inflater, R.layout.next_activity_bottom_layout, root, attachToRoot, component);
    }

    @NonNull
    public static NextActivityBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NextActivityBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the top view's layout parameters from the layout are not applied until
        // the caller attaches it.
        return ViewDataBinding.<NextActivityBottomLayoutBinding>inflateInternal(inflater, R.layout.next_activity_bottom_layout, null, false, component);
    }

    public static NextActivityBottomLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NextActivityBottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (NextActivityBottomLayoutBinding)bind(component, view, R.layout.next_activity_bottom_layout);
    }
}
