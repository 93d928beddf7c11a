/*
 * Builds a CourseInfoCardBinding from an inflated item_program_child tree and keeps a single dirty
 * bit for the rebind cycle. mapBindings fills a 25-slot array, with the FrameLayout root in slot 0
 * and the mapped ids in slots 1 to 24. The private constructor casts slots 1 to 24 into the
 * superclass arguments in order. Rebinding writes nothing to the views: executeBindings only
 * clears mDirtyFlags, and hasPendingBindings reads it under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout item_program_child: the views of CourseInfoCardBinding found by id.
 */
public class CourseInfoCardBindingImpl extends CourseInfoCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Numbers run from 1 to 24 in the order of the superclass parameters; a new id needs its own
     * slot here, a larger count in mapBindings and a matching constructor argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_iv, 1);
        sViewsWithIds.put(R.id.class_name_tv, 2);
        sViewsWithIds.put(R.id.class_rating_star_iv, 3);
        sViewsWithIds.put(R.id.class_rating_tv, 4);
        sViewsWithIds.put(R.id.class_rupee_iv, 5);
        sViewsWithIds.put(R.id.class_rupee_tv, 6);
        sViewsWithIds.put(R.id.cl_layout_price_details, 7);
        sViewsWithIds.put(R.id.class_rate_cut_iv, 8);
        sViewsWithIds.put(R.id.class_rate_cut_tv, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.divider_top, 11);
        sViewsWithIds.put(R.id.cta_tv, 12);
        sViewsWithIds.put(R.id.layout_rating, 13);
        sViewsWithIds.put(R.id.ll_layout_price_details, 14);
        sViewsWithIds.put(R.id.old_price_tv, 15);
        sViewsWithIds.put(R.id.skill_rating_star_iv, 16);
        sViewsWithIds.put(R.id.skill_rating_layout, 17);
        sViewsWithIds.put(R.id.skill_rating_tv, 18);
        // Example: course_card maps to 19, so bindings[19] is cast to MaterialCardView and passed
        // as the nineteenth view argument, courseCard.
        sViewsWithIds.put(R.id.course_card, 19);
        sViewsWithIds.put(R.id.item_tst_layout, 20);
        sViewsWithIds.put(R.id.tv_supporting_text, 21);
        sViewsWithIds.put(R.id.flex_box_layout, 22);
        sViewsWithIds.put(R.id.course_logo_iv, 23);
        sViewsWithIds.put(R.id.program_level_iv, 24);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 has every bit set until invalidateAll sets the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public CourseInfoCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the root plus 24 ids; the count must exceed the highest slot number, 24, so that
        // the array has room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private CourseInfoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, since no observable data is watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            );
        // Slot 0 is the root FrameLayout; it is kept private and is not passed to the superclass.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first rebind, so hasPendingBindings turns false once executeBindings has run.
        invalidateAll();
    }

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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id reports true and nothing is stored.
            return variableSet;
    }
}
