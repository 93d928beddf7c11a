/*
 * Builds a PopularCoursesBinding from an inflated root view. mapBindings fills a ten-slot array
 * using the id table, and the private constructor hands those slots to the base class and then
 * marks the binding dirty. The layout declares no variables and observes no fields, so a rebind
 * only clears the dirty flag. invalidateAll, hasPendingBindings and executeBindings read and write
 * mDirtyFlags under the instance lock.
 */
package app.scholarship.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.scholarship_module.R;

public class PopularCoursesBindingImpl extends PopularCoursesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, which needs no
     * entry here, so nine ids need ten slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.popular_courses_cl, 1);
        sViewsWithIds.put(R.id.tb_select_iv, 2);
        sViewsWithIds.put(R.id.courseTitleTv, 3);
        sViewsWithIds.put(R.id.starts_in_tv, 4);
        sViewsWithIds.put(R.id.liveClassCountTv, 5);
        sViewsWithIds.put(R.id.lessonsCountTv, 6);
        sViewsWithIds.put(R.id.notesCountTv, 7);
        sViewsWithIds.put(R.id.guideline6, 8);
        sViewsWithIds.put(R.id.faculties_iv, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopularCoursesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 10 must be the highest slot used below (9) plus one; mapBindings stores each
        // view at its mapped index, so a smaller count leaves no room for slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PopularCoursesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        // The root ConstraintLayout is kept only in this class, because the base class exposes no
        // field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Writes 1 to mDirtyFlags and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }
    /**
     * Any nonzero value means a rebind is pending; invalidateAll replaces this all-ones start
     * value with 1, and executeBindings clears it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
