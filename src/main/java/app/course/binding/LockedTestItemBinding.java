/*
 * Binds a locked test card that exposes no variables. The constructor maps seventeen view slots
 * and passes sixteen of them to TestCardBaseBinding in that class's parameter order. It keeps slot
 * 0 as rootLayout and then calls invalidateAll. The only dirty bit is the full-rebind bit 0x1, and
 * executeBindings simply clears it without touching any view, so the views keep whatever the
 * layout or outside code gives them.
 */
package app.course.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class LockedTestItemBinding extends TestCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 through 16 are found by view id. Slot 0, missing from this table, is filled by
     * mapBindings with the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.number_oval_iv, 1);
        sViewsWithIds.put(R.id.locked_iv, 2);
        sViewsWithIds.put(R.id.timeline_iv, 3);
        sViewsWithIds.put(R.id.entity_count_tv, 4);
        sViewsWithIds.put(R.id.test_item_cv, 5);
        sViewsWithIds.put(R.id.practice_logo_cv, 6);
        sViewsWithIds.put(R.id.test_logo_cl, 7);
        sViewsWithIds.put(R.id.test_logo_iv, 8);
        sViewsWithIds.put(R.id.entity_type_tv, 9);
        sViewsWithIds.put(R.id.test_name_tv, 10);
        sViewsWithIds.put(R.id.test_count_time_tv, 11);
        sViewsWithIds.put(R.id.start_activity_cl, 12);
        sViewsWithIds.put(R.id.test_cta, 13);
        sViewsWithIds.put(R.id.start_entity_iv, 14);
        sViewsWithIds.put(R.id.auto_start_timer_cl, 15);
        sViewsWithIds.put(R.id.quiz_start_pb, 16);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LockedTestItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count of 17 is the highest id-table index, 16, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LockedTestItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot from 1 to 16 is passed to the superclass. Slot 2, the locked icon, goes to a
        // parameter that the superclass does not keep as a field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag after mapping, since the view is now held in rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single full-rebind bit. After this runs, hasPendingBindings returns
                // true until the next executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a rebind only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing the value, since this layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }
}
