/*
 * Binds the course progress layout. It finds eight views by id and finds the card and the root
 * ConstraintLayout through their binding tags, then hands the id-mapped views to
 * CourseProgressBaseBinding. The card and rootLayout are kept in private fields here because the
 * base class declares no field for them. The only other state is dirtyFlags, which invalidateAll
 * sets and executeBindings clears; no variables or observable fields are bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CourseProgressBinding extends CourseProgressBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // Slots start at 2 because slots 0 and 1 are filled from the binding tags of the card and
        // rootLayout, not from ids.
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.include15, 2);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.course_logo_cv, 3);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.courseLogoIV, 4);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.courseTitleTV, 5);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.featuresTV, 6);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.teacherNameTv, 7);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.percent_tv, 8);
        viewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.progressPb, 9);
    }
    // -1 marks every binding as pending
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView card;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CourseProgressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 and 1 come from tags, 2 to 9 from the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private CourseProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters, not the slots: course_logo_cv (slot 3) comes first
        // and include15 (slot 2) fifth, and teacherNameTv (slot 7) comes last, after percent_tv
        // (8) and progressPb (9).
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Slots 0 and 1 hold the views found by tag; their tags are cleared once each view is cast
        // and stored.
        this.card = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so that every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false ;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
