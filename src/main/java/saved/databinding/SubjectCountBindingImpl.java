/*
 * Binds a layout with a subject title and a question count. mapBindings places the title in slot 1
 * and the count in slot 2, and the private constructor passes the count first, then the title, to
 * SubjectCountBinding. With no variables or observed fields, executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package saved.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.saved_module.R;

public class SubjectCountBindingImpl extends SubjectCountBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.subject_title, 1);
        // These slot numbers decide the casts below: subject_title is 1 and questions_count is 2.
        sparseIntArray.put(R.id.questions_count, 2);
    }

    public SubjectCountBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root plus the two views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewIds));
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
            // True from construction until executeBindings first runs.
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

    private SubjectCountBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 2 (questions_count) is passed before slot 1 (subject_title); this order has to
        // match the superclass's parameters.
        super(bindingComponent, view, 0, (TextView) objArr[2], (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Clears the root's tag; setRootTag then links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and schedules the first rebind.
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
