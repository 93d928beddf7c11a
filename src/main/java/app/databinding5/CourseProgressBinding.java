/*
 * Creates the binding for a course progress card whose root is a MaterialCardView. The eight slots
 * from mapBindings are cast and handed to ProgressGuideBaseBinding, then the root is tagged and a
 * first rebind is requested. With no variables, a rebind just clears dirtyFlags, so
 * hasPendingBindings turns false after the first executeBindings.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class CourseProgressBinding extends ProgressGuideBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 7 come from these ids; for example, R.id.progress_bar maps to 4, so bindings[4]
     * is the view cast to ProgressBar below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_completed_msg, 1);
        sViewsWithIds.put(R.id.percentage_tv, 2);
        sViewsWithIds.put(R.id.progress_bar_cv, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.progress_gd, 5);
        sViewsWithIds.put(R.id.complete_atleast_tv, 6);
        sViewsWithIds.put(R.id.mustard_view, 7);

    }
    // views
    private final MaterialCardView rootCard;

    // dirty flag
    private long dirtyFlags = -1;
    public CourseProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CourseProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the views in its own order, not in slot order: slot 6 first,
        // then slots 1, 7, 2, 4, 3 and 5.
        super(bindingComponent, root,0
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (View) bindings[7]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[4]
                , (MaterialCardView) bindings[3]
                , (Guideline) bindings[5]
        );
        this.rootCard = (MaterialCardView) bindings[0];
        // Drops the plain tag that mapBindings read on the root card, so the tag does not stay on
        // the view after binding.
        this.rootCard.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {

        synchronized(this) {
            dirtyFlags = 0;
        }

    }

    /**
     * No observable fields are bound, so a field change never marks this binding dirty.
     */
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
