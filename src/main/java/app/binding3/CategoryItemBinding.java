/*
 * Concrete data binding that hands a layout's two id'd views, a TextView and a plain View, to
 * BaseCategoryBinding and keeps its ConstraintLayout root. The public constructor lets mapBindings
 * fill a three-slot array. The private constructor casts the slots, clears the root's tag, ties
 * the root to this binding and requests a first pass. With no variables or observed fields,
 * dirtyFlags only records whether a pass is pending.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class CategoryItemBinding extends BaseCategoryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, found by its tag; category_name_tv goes to slot 1 and triangle_iv to
     * slot 2, hence the 3 slots passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.category_name_tv, 1);
        sViewsWithIds.put(R.id.triangle_iv, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, every bit set, so the binding reads as pending until the first executeBindings
     * stores 0.
     */
    private long dirtyFlags = -1;

    public CategoryItemBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private CategoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
