/*
 * Binds a three-view layout with no variables: a TextView, a MaterialButton and a ConstraintLayout
 * root. The two child views go to GotItBaseBinding, which keeps neither, so only the private root
 * stays referenced. The dirty flag drives rebinds that write nothing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.tb_super.R;

public class GotItBinding extends GotItBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // textView takes slot 1 and gotItBtn slot 2; slot 0 holds the root, found by its binding
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.gotItBtn, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public GotItBinding(@NonNull DataBindingComponent rootBindingComponent, @NonNull View root) {
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GotItBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The button is passed first and the text view second, matching the base parameters and
        // reversing slot order.
        super(_bindingComponent, _root, 0
                , (MaterialButton) bindings[2], (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }

    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    /**
     * Only zeroes the flag under the lock. No view is written, so a pass after invalidateAll
     * leaves the layout as inflated.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on the binding so that a flag set by invalidateAll on another thread is seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
