/*
 * Concrete binding for a layout of solution options. Eight views, four ConstraintLayouts and four
 * ImageViews, are found through mapBindings and given to MultiImageBaseBinding, and the root
 * ConstraintLayout is kept privately. The dirty flag is -1 at creation, 1 after invalidateAll and
 * 0 after executeBindings, with no view updated along the way.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class SolutionOptionsBinding extends MultiImageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 4 hold ConstraintLayouts and slots 5 to 8 hold ImageViews, matching the casts in
     * the constructor below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_sol, 1);
        sViewsWithIds.put(R.id.in_depth, 2);
        sViewsWithIds.put(R.id.multi_ling,3);
        sViewsWithIds.put(R.id.india,4);
        sViewsWithIds.put(R.id.best_iv, 5);
        sViewsWithIds.put(R.id.in_depth_iv,6);
        sViewsWithIds.put(R.id.multi,7);
        sViewsWithIds.put(R.id.all_india,8 );

    }
    // views
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;
    public SolutionOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 plus the eight ids, the highest being all_india at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SolutionOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order interleaves the two kinds. For example, slot 8 comes first as an
        // ImageView, then slot 5, then slot 2 as a ConstraintLayout. A cast that does not match
        // the view in its slot throws a ClassCastException at runtime.
        super(bindingComponent, root,0
                , (ImageView) bindings[8]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[7]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
