/*
 * Binds a layout whose constraint-layout root holds one title text view. Slot 0 of the mapped
 * array is the root, and slot 1 is the text view with id titleTv, which is passed to
 * AbstractTextBinding. There are no variables, so invalidateAll and executeBindings only set and
 * clear the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class TitleBinding2 extends AbstractTextBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public TitleBinding2(DataBindingComponent dataBindingComponent, View root) {
        // The array has two slots, one for the root and one for the single view mapped by id.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleBinding2(DataBindingComponent dataBindingComponent, View root, Object[] array) {
        super(dataBindingComponent, root, 0
                , (TextView) array[1]
        );
        this.rootLayout = (ConstraintLayout) array[0];
        // The root's layout tag is cleared, then setRootTag attaches this binding to the root view
        // so the binding can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 0 is enough to make hasPendingBindings return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n1) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
