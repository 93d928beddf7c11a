/*
 * Binds the coaching layout by finding its views through their resource ids and handing them to
 * CoachingBaseBinding. viewsWithIds assigns slots 1 to 8 and the root ConstraintLayout takes slot
 * 0. The private constructor casts each slot to the type the base constructor expects. Beyond that
 * mapping the class only tracks a pending flag, since it binds no variables and observes no
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CoachingBinding extends CoachingBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Each entry maps a view id to its slot in the bindings array; every slot must stay below
        // the count of 9 passed to mapBindings.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.cross_iv, 1);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.card_cv, 2);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.ms_logo_cv, 3);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.ms_logo_iv, 4);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.webview, 5);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.divider2, 6);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.included_in_coaching, 7);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.join_coaching_btn, 8);
    }
    // -1 marks every binding as pending
    private long dirtyFlags = -1L;

    public CoachingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: slot 0 for the root plus the eight id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private CoachingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 2
        // (card_cv) comes first as cardView, then slot 1 (cross_iv) as crossIv.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.webkit.WebView) bindings[5]
            );
        // rootLayout is the slot-0 root; this clears the tag that mapBindings used to locate it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a single pending bit set and requests a rebind, so a new binding starts out
        // pending.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false ;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
