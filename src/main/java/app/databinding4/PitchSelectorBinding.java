/*
 * Concrete binding for a ConstraintLayout that holds a host view, a RecyclerView and a
 * LinearLayout. The id table places these in slots 1 to 3 of a four-slot array, the private
 * constructor casts them into the base class, then tags the root and requests a first rebind.
 * Having no variables or observed fields, each rebind just resets the dirty flag.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class PitchSelectorBinding extends NestedScrollBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.host_view, 1);
        sViewsWithIds.put(R.id.select_pitch_rv, 2);
        sViewsWithIds.put(R.id.circle_indicator_ll, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PitchSelectorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PitchSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in slot order 3, 1, 2, the order the base constructor declares, so
        // reordering either side must be mirrored in the other.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.dornerio.tbapp.libs.utils.NestedScrollableHost) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag means a rebind is owed; the constructor leaves 0x1 here until
                // the first executeBindings runs.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
