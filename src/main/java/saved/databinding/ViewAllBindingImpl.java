/*
 * Binds a layout holding a RecyclerView and a view-all row. mapBindings fills five slots, with the
 * root at 0, and the private constructor casts slots 1 to 4 into ViewAllBinding's parameter order.
 * There are no variables or observed fields, so executeBindings only clears the dirty flag that
 * invalidateAll sets before it requests a rebind.
 */
package saved.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.saved_module.R;

public class ViewAllBindingImpl extends ViewAllBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // The list is slot 1, the row layout 2, its text 3 and its icon 4; the constructor's casts
        // depend on these numbers.
        sparseIntArray.put(R.id.saved_questions_list_rv, 1);
        sparseIntArray.put(R.id.view_all_ll, 2);
        sparseIntArray.put(R.id.view_all_tv, 3);
        sparseIntArray.put(R.id.view_all_iv, 4);
    }

    public ViewAllBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 5 is one more than the highest slot, 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first runs, because the constructor
            // ends with invalidateAll.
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

    private ViewAllBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 4 (the icon) comes before slots 2 and 3 to match ViewAllBinding's parameters.
        super(bindingComponent, view, 0, (RecyclerView) objArr[1], (ImageView) objArr[4], (LinearLayout) objArr[2], (TextView) objArr[3]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Clears the tag the root carried while mapBindings ran; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Replaces the -1 with 1 and schedules the first rebind.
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
