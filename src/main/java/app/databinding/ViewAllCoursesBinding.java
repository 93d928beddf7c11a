/*
 * Binds the view-all-courses layout in one mapBindings pass that fills five slots. The root
 * LinearLayout in slot 0 stays private here. The ComposeView, RecyclerView, ConstraintLayout and
 * TextView in slots 1 to 4 go to the ComposeRecyclerBaseBinding parent in slot order. Its only
 * runtime state is the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class ViewAllCoursesBinding extends ComposeRecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.composeView, 1);
        sViewsWithIds.put(R.id.courses_rv, 2);
        sViewsWithIds.put(R.id.view_all_cl, 3);
        sViewsWithIds.put(R.id.view_all_courses_tv, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout6;

    public ViewAllCoursesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewAllCoursesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order matches the slot order, so the arguments run from
        // bindings[1] to bindings[4].
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout6 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call here turns the all-ones field initializer into 0x1, since
                // initializers run before the constructor body.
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
        synchronized(this) {
            // Resetting to 0 under the lock is what makes hasPendingBindings report false after a
            // rebind.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
