/*
 * Concrete binding for a row with an image, a title and a right arrow. It keeps no private root
 * field: slot 0 goes to the base class, and the tag is cleared through the inherited rootCl field.
 * mapBindings fills four slots, and binding only resets a dirty flag.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class TitleArrowItemBindingImpl extends TitleArrowItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * -1 marks the row pending until its first pass.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.iv_img, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.iv_right_arrow, 3);
    }

    public TitleArrowItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the root plus the three registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated; the pass only clears the flag.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the row dirty and schedules a rebind outside the lock.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private TitleArrowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slot 1, slot 3, slot 0 as a ConstraintLayout, then slot 2.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3],
                (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        // rootCl is inherited, so its tag can only be cleared after the super call has run.
        rootCl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (count 0), so no change is reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
