/*
 * Binds a layout with a title and an item count. mapBindings places itemCountTv in slot 1 and
 * titleTv in slot 2, and the private constructor passes slot 2 first so each view lands in the
 * matching TitleCountBinding field. It has no variables or observed fields, so the dirty flag only
 * toggles between set and cleared.
 */
package saved.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.saved_module.R;

public class TitleCountBindingImpl extends TitleCountBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // titleTv is slot 2 and itemCountTv slot 1; the cast order in the constructor relies on
        // these numbers.
        sparseIntArray.put(R.id.titleTv, 2);
        sparseIntArray.put(R.id.itemCountTv, 1);
    }

    public TitleCountBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root plus the two text views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared, since nothing is bound to these views here.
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

    private TitleCountBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Passing slot 2 first makes titleTv the titleText field and itemCountTv the itemCountText
        // field.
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
