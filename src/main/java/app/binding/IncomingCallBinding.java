/*
 * Concrete data binding for a layout with an incoming-call image and two text views. The public
 * constructor looks up views by id into a four-slot array, hands them to the ImageTextBinding
 * parent, then marks everything dirty. No variables or observable fields are bound, so
 * executeBindings only clears the dirty flag, and hasPendingBindings reports true until that pass
 * runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class IncomingCallBinding extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding already counts as pending; any nonzero value means a rebind is
     * due.
     */
    private long mDirtyFlags = -1L;

    public IncomingCallBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slots 1 to 3 are the ids in the static table, so the array size 4
        // must grow with that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private IncomingCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot numbers: 1 is the doubts text, 2 the call image, 3 the call text; a
        // view of another type at one of those ids would throw ClassCastException here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.have_doubts_tv, 1);
        sViewsWithIds.put(R.id.incoming_call_iv, 2);
        sViewsWithIds.put(R.id.incoming_call_tv, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and value without storing them and always reports success.
        boolean variableSet = true;
            return variableSet;
    }
}
