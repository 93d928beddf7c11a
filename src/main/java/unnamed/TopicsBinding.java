/*
 * Binds a layout whose linear root holds a title and a topics list found by id, with no variables
 * or observed fields. mapBindings fills three slots. The private constructor passes the title and
 * list to the base class and keeps the root layout. dirtyFlags starts at -1, invalidateAll sets it
 * to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is non-zero.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.study_module.R;

public class TopicsBinding extends TopicsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final LinearLayout bodyLayout;
    private long dirtyFlags = -1;

    static {
        // The linear root is index 0, so the title and list take 1 and 2 and the slot count is 3.
        viewsWithIds.put(R.id.titleTv, 1);
        viewsWithIds.put(R.id.topicRv, 2);
    }

    public TopicsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private TopicsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2]);
        this.bodyLayout = (LinearLayout) bindings[0];
        this.bodyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any variable id and keeps no value.
            return variableSet;
    }
}
