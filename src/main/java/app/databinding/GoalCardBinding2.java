/*
 * Binds the goal card layout: one mapBindings pass places the root MaterialCardView in slot 0 and
 * seven inner views in slots 1 to 7, which the constructor casts and hands to the parent.
 * Afterwards the only state is a dirty flag. invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it, each under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class GoalCardBinding2 extends AbstractGoalCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintlayout, 1);
        sViewsWithIds.put(R.id.goal_iv, 2);
        sViewsWithIds.put(R.id.goal_name_tv, 3);
        sViewsWithIds.put(R.id.students_iv, 4);
        sViewsWithIds.put(R.id.target_enroll_info_tv, 5);
        sViewsWithIds.put(R.id.students_preparing_tv, 6);
        sViewsWithIds.put(R.id.view_more_btn, 7);
    }

    public GoalCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GoalCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent, not the slots: students_preparing_tv from slot 6
        // precedes target_enroll_info_tv from slot 5.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.dornerio.tbapp.customviews.StudentsImgsCircleView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        // goalCard is slot 0, the root, so clearing its tag and calling setRootTag act on the same
        // view.
        this.goalCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into views, so clearing the flag under the lock completes the
        // rebind.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
