/*
 * Binds a ConstraintLayout-rooted section holding a title, a RecyclerView and a ProgressBar to
 * ProgressListBinding, with mapBindings reading them into slots 1 to 3 of a four-slot array. The
 * private constructor passes them in the superclass's order (list, progress bar, title), tags the
 * root and calls invalidateAll. Only a dirty flag is kept, and executeBindings updates no views.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class PersonalitySkillsBinding extends ProgressListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.title_tv, 1);
        viewIds.put(R.id.personality_skills_rv, 2);
        viewIds.put(R.id.progress_bar, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public PersonalitySkillsBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 4 is the three ids in viewIds plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private PersonalitySkillsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.ProgressBar) bindings[3], (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a rebind is still owed: it is 1 after invalidateAll and 0
            // after executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is accepted without storing a value.
        boolean variableSet = true;
            return variableSet;
    }
}
