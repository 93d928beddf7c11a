/*
 * Binds a no-internet card layout to CardActionBinding. mapBindings collects the root and six ids
 * into a seven-slot array, and the private constructor passes them up as a card, two images, the
 * root ConstraintLayout, a material button and two texts. The class keeps no root field of its own
 * and clears the tag of the inherited actionLayout instead, and a dirty flag is its only state.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class NoInternetBinding extends CardActionBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cross_iv, 1);
        viewIds.put(R.id.card_cv, 2);
        viewIds.put(R.id.imageView6, 3);
        viewIds.put(R.id.textView3, 4);
        viewIds.put(R.id.textView12, 5);
        viewIds.put(R.id.submit_no_internet_mb, 6);
    }

    private long dirtyFlags = -1L;

    public NoInternetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private NoInternetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass, not slot order: slots 2, 1, 3, 0, 6, 5, 4,
        // where slot 0 is the root.
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[2], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.button.MaterialButton) bindings[6], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4]
        );
        this.actionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable field is registered (the count is 0), so change reports are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
