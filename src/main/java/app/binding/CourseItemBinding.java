/*
 * Binds a course list item: an image plus title, live-duration and start-date texts under a
 * ConstraintLayout root. The views are located once in the constructor and handed to
 * ClassSummaryDaoImpl. No variables are bound, so each rebind only resets dirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.select.R;

public class CourseItemBinding extends ClassSummaryDaoImpl {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // Gives each child id its index in the bindings array. mapBindings puts the root at 0, so
        // four ids need five slots.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.course_iv, 1);
        viewIds.put(R.id.course_title_tv, 2);
        viewIds.put(R.id.live_duration_count_tv, 3);
        viewIds.put(R.id.course_start_date_tv, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public CourseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private CourseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass parameter order: image 1, start date 4, title 2, duration 3.
        // Three of these are TextViews, so swapping two of them would pass the cast but show text
        // in the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the layout tag that was used to find the root. setRootTag records this
        // binding on root under a separate key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // -1 becomes the invalidate bit 0x1 here, and requestRebind defers executeBindings
                // to a later frame.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        boolean variableSet = true;
            return variableSet;
    }
}
