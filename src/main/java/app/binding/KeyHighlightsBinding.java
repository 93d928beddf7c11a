/*
 * Binds a key-highlights section: a heading TextView above a RecyclerView inside a
 * ConstraintLayout root. Both children go to TextAndRecyclerBinding. No variables are bound, so
 * executeBindings only clears the dirty state.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.select.R;

public class KeyHighlightsBinding extends TextAndRecyclerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // The heading takes slot 1 and the list takes slot 2. mapBindings keeps slot 0 for the
        // root, giving an array of 3.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.key_highlights_tv, 1);
        viewIds.put(R.id.skill_academy_course_detail_pointer_rv, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public KeyHighlightsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private KeyHighlightsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The heading is passed before the list to match the superclass parameters. Swapping them
        // would fail the casts at construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This drops the layout tag that let mapBindings find the root. setRootTag stores the
        // binding on root separately.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The -1 set at declaration is replaced by the single invalidate bit. The actual
                // pass runs later through requestRebind.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
