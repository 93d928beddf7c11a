/*
 * Binds the practice card layout. The public constructor has mapBindings collect the root and
 * sixteen id-tagged views into an array, and the private one hands them to BasePracticeCardBinding
 * by position. No view data is bound: executeBindings only clears the dirty flags that
 * invalidateAll sets, and setVariable stores nothing. Reads and writes of mDirtyFlags are
 * synchronized on this binding.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class PracticeCardBinding extends BasePracticeCardBinding  {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 16 and slot 0
        // is the root, which is why mapBindings is asked for 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.number_oval_iv, 1);
        sViewsWithIds.put(R.id.locked_iv, 2);
        sViewsWithIds.put(R.id.timeline_iv, 3);
        sViewsWithIds.put(R.id.entity_count_tv, 4);
        sViewsWithIds.put(R.id.practice_item_cv, 5);
        sViewsWithIds.put(R.id.practice_logo_cv, 6);
        sViewsWithIds.put(R.id.practice_logo_cl, 7);
        sViewsWithIds.put(R.id.practice_logo_iv, 8);
        sViewsWithIds.put(R.id.entity_type_tv, 9);
        sViewsWithIds.put(R.id.practice_name_tv, 10);
        sViewsWithIds.put(R.id.practice_count_time_tv, 11);
        sViewsWithIds.put(R.id.start_activity_cl, 12);
        sViewsWithIds.put(R.id.practice_cta, 13);
        sViewsWithIds.put(R.id.start_entity_iv, 14);
        sViewsWithIds.put(R.id.auto_start_timer_cl, 15);
        sViewsWithIds.put(R.id.quiz_start_pb, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;



    public PracticeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns 17 entries: the root view at index 0, and the view
        // for each id in sViewsWithIds at its mapped index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes,
                sViewsWithIds));
    }
    private PracticeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views in BasePracticeCardBinding's parameter order, not index order. For
        // example, bindings[10], the practice_name_tv view, is the title argument and so lands in
        // mCountView, and bindings[15], the auto_start_timer_cl view, becomes mItemLayout.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (com.google.android.material.card.MaterialCardView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (com.google.android.material.card.MaterialCardView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ProgressBar) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.ImageView) bindings[14]
                , (android.view.View) bindings[3]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read on the root; setRootTag then tags the root with this
        // binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks bindings pending and schedules a rebind, which runs executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Writes nothing to the views; it only clears the pending state, so hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, matching the 0 observed-field count given to the superclass, so a
        // change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as set and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }
}
