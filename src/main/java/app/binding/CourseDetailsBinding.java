/*
 * Looks up eight views of a course details layout by id, passes them to ExamInfoBinding, and keeps
 * the root ConstraintLayout in rootLayout. The static id table assigns slots 1 to 8, and
 * mapBindings fills a nine-slot array whose slot 0 is the root. Nothing is bound: the constructor
 * marks the binding dirty and requests a rebind. executeBindings only resets the flag, after which
 * hasPendingBindings returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class CourseDetailsBinding extends ExamInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Example: course_duration_cl takes slot 3, so bindings[3] is cast to ConstraintLayout and
     * passed as the first view argument below.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.vertical_divider, 1);
        viewIdToIndex.put(R.id.skill_course_name, 2);
        viewIdToIndex.put(R.id.course_duration_cl, 3);
        viewIdToIndex.put(R.id.course_duration_tv, 4);
        viewIdToIndex.put(R.id.course_lang_tv, 5);
        viewIdToIndex.put(R.id.course_lang_data_tv, 6);
        viewIdToIndex.put(R.id.course_material_lang_tv, 7);
        viewIdToIndex.put(R.id.course_material_lang_data_tv, 8);
    }

    private final ConstraintLayout rootLayout;

    /**
     * -1 means a pass is pending; invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;

    public CourseDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdToIndex));
    }

    private CourseDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if the view found at that id is of another type.
        super(bindingComponent, root, 0
                ,(ConstraintLayout) bindings[3]
                ,(TextView) bindings[4]
                ,(TextView) bindings[6]
                ,(TextView) bindings[5]
                ,(TextView) bindings[8]
                ,(TextView) bindings[7]
                ,(TextView) bindings[2]
                ,(View) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Read and written only inside synchronized(this), so a call from another thread sees the
        // value executeBindings left.
        synchronized(this) {
            dirtyFlags = 1;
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
        // With 0 local fields passed to the superclass there is nothing to observe, so false is
        // returned for every change.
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
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }
}
