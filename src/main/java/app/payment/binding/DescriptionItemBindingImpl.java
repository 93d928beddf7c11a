/*
 * Concrete binding for the description row. mapBindings fills a three-slot array: slot 0 is the
 * root ConstraintLayout, and the ids registered below take slots 1 and 2, which become descIv and
 * descTv. There are no variables or observed fields, so dirtyFlags is only a pending marker that
 * invalidateAll sets and executeBindings clears.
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

public class DescriptionItemBindingImpl extends DescriptionItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.desc_iv, 1);
        viewsWithIds.put(R.id.desc_tv, 2);
    }

    public DescriptionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 covers the root plus the two registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; a pass only clears the flag so hasPendingBindings
            // turns false.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private DescriptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the static block, with slot 1 the image and slot 2 the text; a
        // mismatch would fail the casts with ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed object can report a change, so this always
        // answers false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
