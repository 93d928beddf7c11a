/*
 * Concrete TitleTextBinding whose public constructor lets mapBindings fill a six-slot array, with
 * the root in slot 0 and five ID-matched views in slots 1 to 5; its private constructor forwards
 * those views to the superclass. No variables are bound, so invalidateAll, hasPendingBindings and
 * executeBindings only manage the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CutoffItemBindingImpl extends TitleTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slot numbers here decide where each view lands in the array mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static{
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.title_tv, 1);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.cutoff_cl, 2);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.category_name_tv, 3);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.cutoff_tv, 4);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.drop_down_iv, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public CutoffItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private CutoffItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is set by TitleTextBinding's constructor: slot 3 (category_name_tv) goes first and
        // title_tv, slot 1, goes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is never assigned by VIEWS_WITH_IDS; the cast expects the root ConstraintLayout
        // there.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings zeroes the flags.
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
        // No observable fields are registered (field count 0), so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
