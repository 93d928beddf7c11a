/*
 * Holds the two TextViews of a solution section row, title and subtitle, plus the FrameLayout
 * root, found once by mapBindings. The public constructor builds a three-slot array, and the
 * private one reads the views from it by index, tags the root and requests a rebind. No data is
 * bound into the views, so executeBindings only clears the dirty flag.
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
 * Binding of the layout item_solution_section: its views found by id.
 */
public class ItemSolutionSectionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitleText, 1);
        sViewsWithIds.put(R.id.titleText, 2);
    }

    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts nonzero, so hasPendingBindings is true until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ItemSolutionSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, subtitleText at 1, titleText at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSolutionSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.subtitleText = (android.widget.TextView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on root so bind can find
        // it later.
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
            // Nothing is stored; every call gets true.
            return variableSet;
    }

    @NonNull
    public static ItemSolutionSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSolutionSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSolutionSectionBinding>inflateInternal(inflater, R.layout.item_solution_section, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSolutionSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSolutionSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ItemSolutionSectionBinding>inflateInternal(inflater, R.layout.item_solution_section, null, false, component);
    }

    public static ItemSolutionSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSolutionSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for view under item_solution_section, cast to this class.
        return (ItemSolutionSectionBinding)bind(component, view, R.layout.item_solution_section);
    }
}
