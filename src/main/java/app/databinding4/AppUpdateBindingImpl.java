/*
 * Concrete binding that asks ViewDataBinding.mapBindings to gather the root and seven ID-matched
 * views into an eight-slot array, then passes them to AppUpdateBinding. No variables or observable
 * fields are bound, so the dirty-flag cycle only sets and clears bit 0.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AppUpdateBindingImpl extends AppUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view ID to its array slot; slots run 1 to 7, leaving slot 0 for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static{
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.update_iv, 1);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.update_close_iv, 2);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.update_cv, 3);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.update_tv, 4);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.update_subtitle_tv, 5);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.update_now_cl, 6);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.update_now_tv, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public AppUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 must exceed 7, the highest slot in VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }
    private AppUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 comes first and
        // slot 1 third.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags starts with every bit set; this narrows it to bit 0 under the same lock that
        // executeBindings takes.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; with nothing bound, no view is written and hasPendingBindings
        // turns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
