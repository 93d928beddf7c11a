/*
 * Builds a ScholarshipWinBinding from an inflated card. mapBindings fills nine slots: the root at
 * 0 and eight views found by id at 1 to 8. The constructor hands them to the base class in its
 * parameter order, clears the root's tag and schedules one rebind. The card binds no data, so a
 * rebind only clears mDirtyFlags.
 */
package app.scholarship.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.scholarship_module.R;

public class ScholarshipWinBindingImpl extends ScholarshipWinBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The constructor indexes by these slot numbers; for example, scholarship_user_tv at slot 3
     * becomes scholarshipUserTv.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scholarship_user_cl, 1);
        sViewsWithIds.put(R.id.scholarship_user_iv, 2);
        sViewsWithIds.put(R.id.scholarship_user_tv, 3);
        sViewsWithIds.put(R.id.win_scholarship_tv, 4);
        sViewsWithIds.put(R.id.scholarship_title_tv, 5);
        sViewsWithIds.put(R.id.free_cl, 6);
        sViewsWithIds.put(R.id.free_tv, 7);
        sViewsWithIds.put(R.id.view_course_cl, 8);
    }

    public ScholarshipWinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: one for the root plus one for each of the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ScholarshipWinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // scholarshipUserLayout holds slot 0, the root, so this clears the root's tag.
        this.scholarshipUserLayout.setTag(null);
        setRootTag(root);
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
     * Nonzero means a rebind is pending; invalidateAll writes 1 and executeBindings writes 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
