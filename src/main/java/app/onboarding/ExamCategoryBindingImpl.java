/*
 * Binds a three-slot view tree to ExamCategoryBinding. mapBindings fills the array, and the
 * private constructor casts slots 1 and 2 to the list and the button. A dirty flag tracks whether
 * a rebind is pending, though a rebind sets no view.
 */
package app.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.onboarding.R;

public class ExamCategoryBindingImpl extends ExamCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // R.id.exam_category_fragment_rv takes slot 1 and R.id.continue_button takes slot 2.
        // Swapping these numbers would hand the RecyclerView to the Button cast and throw
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exam_category_fragment_rv, 1);
        sViewsWithIds.put(R.id.continue_button, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout examCategoryLayout;

    public ExamCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ExamCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Slot 0 is the root. It is kept here rather than passed up because ExamCategoryBinding
        // has no parameter for it.
        this.examCategoryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.examCategoryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        // The lock matches those in hasPendingBindings and invalidateAll. A long field written
        // without it may be seen half-written by another thread, since Java does not make plain
        // long writes atomic.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
