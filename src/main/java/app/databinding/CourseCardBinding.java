/*
 * Binds the course card layout. mapBindings walks the inflated tree into a 22-slot array. The
 * private constructor casts each slot, hands 21 of them to CourseCardBaseBinding in its parameter
 * order and keeps slot 1 as a private root layout. There are no variables or observable fields, so
 * the dirty flag is the only state afterwards: invalidateAll sets it and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.tb_super.R;

public class CourseCardBinding extends CourseCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent, so
        // mapBindings fills them from the views' binding tags instead of ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include15, 2);
        sViewsWithIds.put(R.id.course_logo_cv, 3);
        sViewsWithIds.put(R.id.courseLogoIV, 4);
        sViewsWithIds.put(R.id.courseTitleTV, 5);
        sViewsWithIds.put(R.id.featuresTV, 6);
        sViewsWithIds.put(R.id.teacherNameTv, 7);
        sViewsWithIds.put(R.id.percent_tv, 8);
        sViewsWithIds.put(R.id.progressPb, 9);
        sViewsWithIds.put(R.id.video_cta_tv, 10);
        sViewsWithIds.put(R.id.dot1, 11);
        sViewsWithIds.put(R.id.language_info_tv, 12);
        sViewsWithIds.put(R.id.horizontal_div, 13);
        sViewsWithIds.put(R.id.cl_actions, 14);
        sViewsWithIds.put(R.id.linear_reminder, 15);
        sViewsWithIds.put(R.id.progressBarForEnrollCourse, 16);
        sViewsWithIds.put(R.id.iv_enroll_icon, 17);
        sViewsWithIds.put(R.id.tv_enroll_txt, 18);
        sViewsWithIds.put(R.id.view2, 19);
        sViewsWithIds.put(R.id.linear_all_class, 20);
        sViewsWithIds.put(R.id.view3, 21);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CourseCardBinding(@NonNull DataBindingComponent rootBindingComponent, @NonNull View root) {
        // The count 22 is one past the highest slot in the id table, 21 for view3.
        this(rootBindingComponent, root, ViewDataBinding.mapBindings(rootBindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private CourseCardBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Order must match the base constructor's parameters. For example, slot 12
        // (language_info_tv) goes in as the languageInfoTv argument, which the base stores in
        // featuresTv. Slot 14 (cl_actions) is passed as rootLayout.
        super(_bindingComponent, _root, 0
                , (ConstraintLayout) bindings[14], (MaterialCardView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (View) bindings[11], (TextView) bindings[6], (View) bindings[13], (View) bindings[2], (ImageView) bindings[17], (TextView) bindings[12], (LinearLayout) bindings[20], (LinearLayout) bindings[15], (TextView) bindings[8], (ProgressBar) bindings[16], (ProgressBar) bindings[9], (MaterialCardView) bindings[0], (TextView) bindings[7], (TextView) bindings[18], (TextView) bindings[10], (View) bindings[19], (TextView) bindings[21]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clears the binding tags of both tag-mapped views once they have been read. A null slot
        // here would throw NullPointerException.
        this.rootLayout.setTag(null);
        this.courseCard.setTag(null);

        setRootTag(_root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id by returning true and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
