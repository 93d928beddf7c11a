/*
 * Binds the search bar layout. mapBindings fills three slots (root, image view and text view), and
 * the private constructor passes them in that order to SearchBarBinding. No variables or
 * observable fields exist, so the dirty flag only toggles between set and cleared.
 */
package saved.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.saved_module.R;

public class SearchBarBindingImpl extends SearchBarBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.searchIv, 1);
        sparseIntArray.put(R.id.searchTv, 2);
    }

    public SearchBarBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root at 0 plus the two ids in viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; hasPendingBindings then returns false until the next
            // invalidateAll.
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

    private SearchBarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The root is cast from slot 0 and kept by the superclass, so this class has no root field
        // of its own.
        super(bindingComponent, view, 0, (ConstraintLayout) objArr[0], (AppCompatImageView) objArr[1], (TextView) objArr[2]);
        this.mDirtyFlags = -1;
        // Uses the superclass's rootLayout, which the super call has just set; clearing its tag
        // and then calling setRootTag ties this binding to the root view.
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
