/*
 * Binds a layout with a root ConstraintLayout and seven id-mapped views, passing them to
 * CourseCardBaseBinding. The public constructor maps eight slots, and the private constructor
 * casts them into the base class's argument order. With no variables or observable fields, the
 * only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class CourseCardBinding extends CourseCardBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slot numbers index the views array returned by mapBindings. Slot 0 is the root
        // ConstraintLayout, hence the size 8 passed in the constructor.
        viewsWithIds.put(R.id.course_iv_container, 1);
        viewsWithIds.put(R.id.course_iv, 2);
        viewsWithIds.put(R.id.course_info_cl, 3);
        viewsWithIds.put(R.id.course_name_tv, 4);
        viewsWithIds.put(R.id.live_duration_count_tv, 5);
        viewsWithIds.put(R.id.course_start_date_tv, 6);
        viewsWithIds.put(R.id.border, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CourseCardBinding(@Nullable DataBindingComponent data_binding, @NonNull View view) {
        this(data_binding, view, ViewDataBinding.mapBindings(data_binding, view, 8, includes, viewsWithIds));
    }
    private CourseCardBinding(DataBindingComponent data_binding, View root, Object[] views) {
        // Arguments go by position, not slot order. Slot 2 (course_iv) becomes courseImage, slot 4
        // becomes courseTitle, slot 6 becomes courseSubtitle and slot 5 becomes courseDuration.
        // The seventh argument, typed ImageView, is null.
        super(data_binding, root, 0
            , (View) views[7], (ConstraintLayout) views[3], (ImageView) views[2], (MaterialCardView) views[1], (TextView) views[4], (TextView) views[6], null, (TextView) views[5]
        );
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and schedules the first rebind pass.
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings runs, and again after each
        // invalidateAll.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
