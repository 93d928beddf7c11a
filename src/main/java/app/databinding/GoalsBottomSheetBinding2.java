/*
 * Binds the goals bottom sheet layout. Its root is a LinearLayout in slot 0, and four views are
 * mapped by id into slots 1 to 4 for GoalsBottomSheetBaseBinding. The private constructor passes
 * those views in the base's parameter order and clears the root's tag; after that the instance
 * only tracks whether a rebind is pending. No variables or observable fields are bound, so
 * executeBindings changes no view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class GoalsBottomSheetBinding2 extends GoalsBottomSheetBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // announcement_tv takes the last slot, 4, yet is passed first, because the base
        // constructor lists announcementTv first.
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.goals_bottom_sheet, 1);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.header_bar, 2);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.prompt_tv, 3);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.announcement_tv, 4);
    }
    // -1 marks every binding as pending
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GoalsBottomSheetBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the LinearLayout root plus the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private GoalsBottomSheetBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind; executeBindings later resets it to 0.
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
        // Reports success for any variableId but stores nothing, and no method here reads a
        // variable back.
        boolean variableSet = true;
            return variableSet;
    }
}
