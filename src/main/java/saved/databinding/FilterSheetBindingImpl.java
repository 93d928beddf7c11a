/*
 * Binds the filter sheet layout by collecting eight views into an array with mapBindings and
 * handing seven of them, by slot, to FilterSheetBinding. It declares no variables and tracks no
 * observable fields, so executeBindings only clears the dirty flag. invalidateAll sets the flag
 * and requests a rebind, and the constructor calls it once at creation.
 */
package saved.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.saved_module.R;

public class FilterSheetBindingImpl extends FilterSheetBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each view id maps to its slot in the array; slot 0 is the root ConstraintLayout, so ids take
     * slots 1 to 7.
     */
    private static final SparseIntArray viewIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.horizontal_div, 1);
        sparseIntArray.put(R.id.horizontal_div_one, 2);
        sparseIntArray.put(R.id.filter_tv, 3);
        sparseIntArray.put(R.id.cross_iv, 4);
        sparseIntArray.put(R.id.filters_rv, 5);
        sparseIntArray.put(R.id.apply_filters_mb, 6);
        sparseIntArray.put(R.id.clear_all, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public FilterSheetBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 8 must be one more than the highest slot in viewIds, which here is 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, because the constructor ends
        // with invalidateAll.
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

    private FilterSheetBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The superclass stores the argument cast from objArr[7] (clear_all) as clearAllText and
        // objArr[3] (filter_tv) as filterTitle.
        super(bindingComponent, view, 0, (MaterialButton) objArr[6], (TextView) objArr[7], (ImageView) objArr[4], (TextView) objArr[3], (RecyclerView) objArr[5], (View) objArr[1], (View) objArr[2]);
        // The -1 sets every flag bit until invalidateAll narrows it to 1 a few lines below.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Clears the tag the root carried while mapBindings ran; setRootTag then links this
        // binding to the root view so it can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
