/*
 * Ties an already inflated card view to its binding: a slot table maps seven view ids to array
 * slots, the library's view walk fills an eight-slot array from it, and the private constructor
 * casts each slot for the superclass. The binding holds no variables, so each rebind only clears
 * the dirty flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the layout profile_card_with_edit_text (the profile field card ProfileFieldViewHolder
 * inflates as a LoginFormBinding): no variables; the superclass gets every view, the root included.
 */
public class EditPercentBinding extends LoginFormBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets one slot from 1 to 7, and slot 0 is kept for the root, which is why the
        // walk below asks for 8 slots. A new id mapped to slot 8 would need that count raised to
        // 9, or the walk would write past the end of the array.
        sViewsWithIds.put(R.id.header_ll, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.input_row, 3);
        sViewsWithIds.put(R.id.edit_text_id, 4);
        sViewsWithIds.put(R.id.error_tv, 5);
        sViewsWithIds.put(R.id.buttons_ll, 6);
        sViewsWithIds.put(R.id.submit_button, 7);
    }

    /**
     * Starts with all 64 bits set, so the binding reads as pending until the constructor's
     * invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1;

    public EditPercentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EditPercentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ConstraintLayout) bindings[0],
                (TextInputEditText) bindings[4], (LinearLayout) bindings[1], (Button) bindings[7],
                (TextInputLayout) bindings[3], (TextView) bindings[5], (LinearLayout) bindings[6]);
        // Clears the tag the view walk reads on the root, then setRootTag stores this binding on
        // the root so it can be found from the view.
        this.rootLayout.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
