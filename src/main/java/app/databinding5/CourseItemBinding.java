/*
 * Builds the concrete binding for a course item layout. mapBindings collects the root and the
 * id-mapped views into an array, and the private constructor casts them into the base class's
 * slots. dirtyFlags records whether a rebind is pending. No variables or observed fields exist, so
 * a rebind only clears the flag and changes no view.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class CourseItemBinding extends CourseCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 holds the root
     * layout, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_iv_container, 1);
        sViewsWithIds.put(R.id.course_iv, 2);
        sViewsWithIds.put(R.id.course_name_tv, 3);
        sViewsWithIds.put(R.id.iv_timer, 4);
        sViewsWithIds.put(R.id.course_start_date_tv, 5);
        sViewsWithIds.put(R.id.border, 6);
    }
    // views
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;
    public CourseItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 must be one more than the largest slot in sViewsWithIds, which is 6 for
        // border, so that the border view has room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CourseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments reach the base constructor by position: bindings[6], the border view, goes
        // first, and null fills the second and last places.
        super(bindingComponent, root,0
                , (View) bindings[6]
                , null
                , (ImageView) bindings[2]
                , (MaterialCardView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
                , null
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 with 1 and asks for the first rebind, whose executeBindings then
        // resets the flag to 0.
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
