/*
 * Concrete ActionCardBinding whose public constructor gathers the root and five ID-matched views,
 * including a CardView and a MaterialButton, into a six-slot array; its private constructor passes
 * them to the superclass. No variables are bound, so each rebind only clears the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PypUploadBindingImpl extends ActionCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static{
        // Slot numbers follow the order of these puts, 1 to 5; the superclass receives them in a
        // different order.
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.pypUploadCV, 1);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.tv1, 2);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.tv2, 3);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.iv, 4);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.upload_pyp_btn, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public PypUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private PypUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the ImageView, is the first argument and slot 1, the CardView, the second; a
        // cast throws ClassCastException if a layout view has another type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings pass, which here only resets the flags.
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
            if (dirtyFlags != 0) {
                // Any nonzero bit, including the all-ones start value, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
