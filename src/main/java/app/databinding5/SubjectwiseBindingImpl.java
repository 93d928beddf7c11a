/*
 * Concrete binding behind SubjectwiseBinding. mapBindings gathers six slots: four by id, plus two
 * ConstraintLayouts that are kept privately. The constructor passes the loading view, the frame
 * and both lists up to the base class. dirtyFlags is the only state; invalidateAll sets it and
 * executeBindings clears it without touching a view.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class SubjectwiseBindingImpl extends SubjectwiseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids start at slot 2 because slots 0 and 1 are the two ConstraintLayouts, which have no id
     * entry and are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_items,2);
        sViewsWithIds.put(R.id.rootCard,3);
        sViewsWithIds.put(R.id.subjectwise_top_rv,4);
        sViewsWithIds.put(R.id.subjectwise_bottom_rv,5);
    }

    private final ConstraintLayout rootLayout;
    private final ConstraintLayout rootLayoutTwo;

    // dirty flag
    private long dirtyFlags = -1;
    public SubjectwiseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SubjectwiseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, subjectwise_bottom_rv, is passed before slot 4, matching the base constructor's
        // bottom-then-top order.
        super(bindingComponent, root,0
                , (View) bindings[2]
                , (FrameLayout) bindings[3]
                , (RecyclerView) bindings[5]
                , (RecyclerView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rootLayoutTwo = (ConstraintLayout) bindings[1];
        // The tag of rootLayoutTwo is cleared like the root's. If the layout had no view in slot
        // 1, this field would be null and setTag would throw.
        this.rootLayoutTwo.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {

        synchronized(this) {
            dirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
