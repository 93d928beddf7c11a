/*
 * Binds a course card whose root is a MaterialCardView holding a ConstraintLayout with a course
 * image and a view-course text. The public constructor fills a four-slot array from the root,
 * passes the three inner views to CourseCardBaseBinding and keeps the card view itself in a
 * private field. With no variables, the dirty-flag methods only track one pending rebind pass.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.ui.R;

public class CourseCardBinding extends CourseCardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the card root, so the three ids take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_improve_your_score_with_cl, 1);
        sViewsWithIds.put(R.id.course_iv, 2);
        sViewsWithIds.put(R.id.view_course_btn, 3);
    }
    // views
    private final MaterialCardView cardView;

    public CourseCardBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 equals the card root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CourseCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order: course image 2, inner layout 1,
        // button text 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tag the inflated layout put on the card root for mapBindings.
        this.cardView.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 but the constructor's invalidateAll sets it to 0x1; executeBindings then drops
     * it to 0.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id, stores nothing and reports true.
        boolean variableSet = true;
            return variableSet;
    }
}
