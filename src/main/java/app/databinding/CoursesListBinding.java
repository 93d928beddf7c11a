/*
 * Binds a list layout by mapping a NestedScrollableHost and two RecyclerViews by id into slots 1
 * to 3, with the root ConstraintLayout in slot 0, and passes these views to
 * CoursesListBaseBinding. After construction it only tracks a pending flag, since it binds no
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CoursesListBinding extends CoursesListBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes the private constructor reads: courses_rv from
        // slot 3 and filter_rv from slot 2.
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.rv_host, 1);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.filter_rv, 2);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.courses_rv, 3);
    }
    // -1 marks every binding as pending
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CoursesListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private CoursesListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both RecyclerViews have the same type, so swapping slots 3 and 2 here would compile and
        // silently exchange coursesRv and filterRv.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.dornerio.tbapp.libs.utils.NestedScrollableHost) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false: with localFieldCount 0, no field change can be reported to this binding.
        return false ;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
