/*
 * Binds a layout that places a RecyclerView pager inside a NestedScrollableHost next to an
 * indicator LinearLayout. The public constructor maps four slots, and the private one passes three
 * of them to the base class and keeps the root ConstraintLayout in a private field.
 * executeBindings sets no view values, so rebinding only clears the flag that invalidateAll sets.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;
import com.dornerio.tbapp.ui.R;

public class HostPagerBinding extends NestedScrollBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * The host, pager and indicator layout take slots 1 to 3; slot 0 is the root.
     */
    private static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.host, 1);
        VIEWS.put(R.id.pager, 2);
        VIEWS.put(R.id.circle_indicator_ll, 3);
    }
    /**
     * Holds slot 0, the root ConstraintLayout, which is tagged as the binding root.
     */
    private final ConstraintLayout container;
    private long dirtyFlags = -1;
    public HostPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS));
    }
    private HostPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the indicator layout first, then the host, then the pager, which is
        // slot order 3, 1, 2.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (NestedScrollableHost) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // requestRebind schedules executeBindings, and here that pass only resets the flag to 0.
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
