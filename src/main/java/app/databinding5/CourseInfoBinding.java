/*
 * Binds a course info card that has no binding variables. A static table maps eight view ids to
 * slots 1 to 8 of the array that ViewDataBinding.mapBindings builds, and slot 0 is the root. The
 * private constructor casts each slot and passes the views to BarrierInfoBinding in that class's
 * parameter order. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only clears dirtyFlags.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class CourseInfoBinding extends BarrierInfoBinding {
    
    private static final IncludedLayouts BINDING_DEFAULT = null;

    /**
     * The slot numbers here must match the indices the private constructor reads. A mismatched
     * number hands a view of the wrong type to a cast, which then throws ClassCastException.
     */
    private static final SparseIntArray BINDING_IDS = new SparseIntArray();

    private long dirtyFlags = -1;
    
    static {
        BINDING_IDS.put(R.id.course_iv, 1);
        BINDING_IDS.put(R.id.course_info_cl, 2);
        BINDING_IDS.put(R.id.free_demo_tv, 3);
        BINDING_IDS.put(R.id.live_classes_tv, 4);
        BINDING_IDS.put(R.id.barrier_horizontal, 5);
        BINDING_IDS.put(R.id.course_name_tv, 6);
        BINDING_IDS.put(R.id.course_duration_tv, 7);
        BINDING_IDS.put(R.id.border, 8);
    }

    public CourseInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for nine slots: slot 0 for the root plus the eight ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, BINDING_DEFAULT, BINDING_IDS));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var, int var2) {
        return false;
    }
    

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        // Any non-zero value, whether -1 before the first pass or 1 after invalidateAll, counts as
        // pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
 
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }


    private CourseInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not the slot order. Slot 5 (barrier_horizontal)
        // goes first as the Barrier, slot 8 (border) goes second, and slot 0, the root, goes fifth
        // as a ConstraintLayout.
        super(bindingComponent, root, 0, (Barrier) bindings[5], (View) bindings[8],
                (TextView) bindings[7], (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[4]);
        
        // Clears the tag on the inherited container. setRootTag then ties this binding to the root
        // view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
