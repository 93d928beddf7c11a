/*
 * Concrete binding for the course detail layout: at construction it maps the four ID'd views and
 * the root ConstraintLayout into slots and casts them into the parent's constructor. It then
 * clears the root's layout tag and stores itself as the root's binding. No variables are bound, so
 * invalidateAll, executeBindings and hasPendingBindings only move one dirty flag between 1 and 0.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.base_course.R;

public class CourseDetailBindingImpl extends CourseDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.horizontal_div, 1);
        sViewsWithIds.put(R.id.course_name_textview, 2);
        sViewsWithIds.put(R.id.course_detail_pointer_rv, 3);
        sViewsWithIds.put(R.id.short_desc_tv, 4);
    }

    // views
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public CourseDetailBindingImpl(DataBindingComponent bindingComponent,
                                   View root) {
        // 5 slots: slot 0 for the root plus slots 1 to 4 from the table above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CourseDetailBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: slot 3 is the RecyclerView,
        // slot 2 the course name, slot 1 the divider and slot 4 the short description.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[3],
                (TextView) bindings[2],
                (View) bindings[1],
                (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs on a coming
        // frame.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Checks if any bindings have been invalidated.  If so,
     * the ViewDataBinding should be scheduled to re-execute
     * the binding logic on the monitored Views during the
     * next animation pass.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
