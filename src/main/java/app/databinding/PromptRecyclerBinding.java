/*
 * Binds the prompt list layout by mapping five views by id into slots 1 to 5 and the root
 * ConstraintLayout into slot 0, then handing all six to PromptRecyclerBaseBinding. The base keeps
 * the root as rootLayout, so this class reaches the root through that field and declares no view
 * field of its own. It binds no variables, so after construction its only state is the dirtyFlags
 * pending marker.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PromptRecyclerBinding extends PromptRecyclerBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // constraint_layout is a second ConstraintLayout at slot 1, separate from the slot-0 root.
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.constraint_layout, 1);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.prompt_tv, 2);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.close_iv, 3);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.view, 4);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.recycler_view, 5);
    }
    // -1 marks every binding as pending
    private long dirtyFlags = -1L;

    public PromptRecyclerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private PromptRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both ConstraintLayouts have the same type: slot 1 goes to constraintLayout and slot 0 to
        // container, which becomes rootLayout. Swapping the two would compile and silently point
        // rootLayout at the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // rootLayout holds the slot-0 root here, so this clears the root's tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
