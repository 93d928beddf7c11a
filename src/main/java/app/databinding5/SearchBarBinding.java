/*
 * Concrete binding for a search bar layout. mapBindings locates the SearchView and the menu
 * ImageView by id, and all three slots, the root included, go to SearchBaseBinding. The class
 * keeps no view field of its own. dirtyFlags alone records whether a rebind is pending, and
 * rebinding only clears it.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class SearchBarBinding extends SearchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root ConstraintLayout and has no id entry; searchView is slot 1 and
        // menuButton_IV is slot 2, which the constructor passes first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 1);
        sViewsWithIds.put(R.id.menuButton_IV,2);

    }

    // dirty flag
    private long dirtyFlags = -1;
    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,0
                ,(ImageView) bindings[2]
                , (SearchView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        // searchLayout is inherited from SearchBaseBinding. Clearing its tag here requires the
        // base constructor to have assigned it; otherwise this line throws a NullPointerException.
        this.searchLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {

        synchronized(this) {
            dirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
