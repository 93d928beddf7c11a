/*
 * Binds a two-slot layout: a ConstraintLayout root kept privately and a RecyclerView passed to
 * ExamCategoriesBaseBinding. The public constructor maps views by id into an array, and the
 * private one casts the slots, clears the root's layout tag, registers this binding on the root
 * and invalidates it. With no variables, executeBindings only resets the dirty flags.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.ui.R;

public class ExamCategoriesBinding2 extends ExamCategoriesBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ExamCategoriesBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings runs before any constructor body, so sViewsWithIds must already be filled;
        // the static block guarantees that at class initialization.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private ExamCategoriesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // exam_categories_horizontal_RV maps to slot 1, the array's only non-root entry, which
        // becomes examCategoriesRv.
        sViewsWithIds.put(R.id.exam_categories_horizontal_RV, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
