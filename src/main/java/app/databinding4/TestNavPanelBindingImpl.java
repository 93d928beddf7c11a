/*
 * Concrete TabsBinding for a test navigation panel. mapBindings gathers the root and fifteen
 * ID-matched views into a sixteen-slot array: dividers, a TabLayout, several image and text pairs
 * and a RecyclerView. The private constructor passes all fifteen views to the superclass. With no
 * variables, rebinding only sets and clears the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TestNavPanelBindingImpl extends TabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 1 to 15 follow the order of these puts; slot 0 stays free for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static{
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.divider, 1);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.vertical_divider, 2);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.instruction_divider, 3);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.tab_tl, 4);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.info_iv, 5);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.info_tv, 6);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.marked_for_review_iv, 7);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.marked_for_review_tv, 8);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.unattempted_question_iv, 9);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.unattempted_question_tv, 10);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.unseen_question_iv, 11);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.unseen_question_tv, 12);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.attempted_question_iv, 13);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.attempted_for_review_tv, 14);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.nav_views_rv, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public TestNavPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 16 must exceed 15, the highest slot in VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }
    private TestNavPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow TabsBinding's parameter order, not slot order: for example
        // attempted_for_review_tv (slot 14) comes first, attempted_question_iv (slot 13) second,
        // divider (slot 1) third and vertical_divider (slot 2) last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[2]
            );
        // The cast assumes the root view at slot 0 is a ConstraintLayout; any other type throws
        // ClassCastException.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings pass after the root tag is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with bit 0, the only dirty bit used.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings has zeroed the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With field count 0 there are no observed fields, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; this pass writes to none of the fifteen views.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
