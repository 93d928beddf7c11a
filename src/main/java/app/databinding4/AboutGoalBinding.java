/*
 * Binds a layout with a ConstraintLayout root and twelve id'd child views, and binds no variables
 * or expressions. The public constructor has ViewDataBinding.mapBindings walk the view tree into a
 * 13-slot array. Slot 0 is the root and slots 1 to 12 come from the sViewIds table. The private
 * constructor casts those slots into the superclass fields. One dirty flag tracks whether a rebind
 * is pending: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * each under the instance lock.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class AboutGoalBinding extends TestAnalysisBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.improve_your_score, 1);
        sViewIds.put(R.id.improve_your_score_tv, 2);
        sViewIds.put(R.id.improve_your_score_iv, 3);
        sViewIds.put(R.id.divider, 4);
        sViewIds.put(R.id.pitch, 5);
        sViewIds.put(R.id.about_goal_heading, 6);
        sViewIds.put(R.id.about_goal_price_cl, 7);
        sViewIds.put(R.id.about_goal_price, 8);
        sViewIds.put(R.id.know_more, 9);
        sViewIds.put(R.id.courses_rv, 10);
        sViewIds.put(R.id.view_all_cl, 11);
        sViewIds.put(R.id.view_all_courses_tv, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AboutGoalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewIds));
    }
    private AboutGoalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor declares its parameters, not in
        // slot order, so slot 6 (about_goal_heading) is the first view given. A localFieldCount of
        // 0 means no observable object is watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag so that setRootTag can then attach this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a first pass of executeBindings, so a new binding
        // always starts with a pending rebind.
        invalidateAll();
    }
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1 before the object is handed
     * out. Any nonzero value means a rebind is pending.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notice can never mark this binding dirty or trigger a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variableId and does nothing with the value.
        boolean variableSet = true;
            return variableSet;
    }
}
