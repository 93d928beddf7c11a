/*
 * Binds a layout whose root is a ConstraintLayout holding one checkbox. The public constructor
 * collects the views with mapBindings, and the private constructor casts them into the superclass
 * and schedules the first rebind. The layout has no variables and no observed fields, so the dirty
 * flag only moves between set and cleared.
 */
package saved.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.saved_module.R;

public class FilterCheckboxBindingImpl extends FilterCheckboxBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the checkbox's view id to slot 1 of the array that mapBindings fills; slot 0 always
     * holds the root.
     */
    private static final SparseIntArray viewIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.filter_checkbox, 1);
    }

    public FilterCheckboxBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 2 is the slot count: the root plus the checkbox.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound beyond clearing the flag, so hasPendingBindings reports false until
            // invalidateAll sets it again.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private FilterCheckboxBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // objArr[1] holds the checkbox because of the viewIds entry; 0 means this binding tracks
        // no observable fields.
        super(bindingComponent, view, 0, (CheckBox) objArr[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Clears the tag the root carried while mapBindings read it; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Replaces the -1 with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
