/*
 * Binds a layout rooted at a LinearLayout, passing eight mapped views to ProgressListBinding and
 * keeping the root in a private field. mapBindings fills a 9-slot array from the id table and the
 * root's binding tag. Construction tags the root and marks the binding dirty; executeBindings only
 * clears that flag, because the binding has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class GoalsBottomSheetBinding extends ProgressListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight ids fill slots 1 to 8. Slot 0 is not listed and receives the root through its
        // binding tag, which is why the array size passed below is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goals_bottom_sheet, 1);
        sViewsWithIds.put(R.id.prompt_tv, 2);
        sViewsWithIds.put(R.id.close_iv, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.explore_ll, 7);
        sViewsWithIds.put(R.id.explore_btn, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public GoalsBottomSheetBinding(@NonNull DataBindingComponent rootBindingComponent, @NonNull View root) {
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GoalsBottomSheetBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Arguments go in ProgressListBinding's parameter order, so close_iv from slot 3 is first
        // and goals_bottom_sheet from slot 1, cast to ConstraintLayout, is fourth. A layout view
        // of another type throws ClassCastException here.
        super(_bindingComponent, _root, 0
                , (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[8], (android.widget.LinearLayout) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.ProgressBar) bindings[6], (android.widget.TextView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.view.View) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag; setRootTag below then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }

    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
