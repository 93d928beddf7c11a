/*
 * Binds a quiz result card that has no variables. mapBindings fills twenty-six slots, and the
 * constructor passes twenty-five of them to QuizCardBaseBinding in that class's parameter order.
 * It keeps slot 0 as rootLayout7, clears the binding tags on the three tagged containers, and
 * calls invalidateAll. Rebinds only reset the one dirty bit 0x1, so counts, rank and animations
 * are left for outside code to set on the exposed views.
 */
package app.course.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class TestItemBinding5 extends QuizCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 through 25 are looked up by id. Slots 0, 1 and 2 are absent, so mapBindings fills
     * them from the root and from binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_divider, 3);
        sViewsWithIds.put(R.id.vertical_divider, 4);
        sViewsWithIds.put(R.id.vertical_divider_second, 5);
        sViewsWithIds.put(R.id.number_oval_iv, 6);
        sViewsWithIds.put(R.id.attempted_tick_lav, 7);
        sViewsWithIds.put(R.id.timeline_iv, 8);
        sViewsWithIds.put(R.id.entity_count_tv, 9);
        sViewsWithIds.put(R.id.test_item_cv, 10);
        sViewsWithIds.put(R.id.test_logo_cv, 11);
        sViewsWithIds.put(R.id.test_logo_cl, 12);
        sViewsWithIds.put(R.id.test_logo_iv, 13);
        sViewsWithIds.put(R.id.ballLav, 14);
        sViewsWithIds.put(R.id.entity_type_tv, 15);
        sViewsWithIds.put(R.id.quiz_rank_tv, 16);
        sViewsWithIds.put(R.id.text_loader_lav, 17);
        sViewsWithIds.put(R.id.test_name_tv, 18);
        sViewsWithIds.put(R.id.practice_attempted_questions_count_tv, 19);
        sViewsWithIds.put(R.id.correct_heading_tv, 20);
        sViewsWithIds.put(R.id.correct_count_tv, 21);
        sViewsWithIds.put(R.id.wrong_heading_tv, 22);
        sViewsWithIds.put(R.id.wrong_count_tv, 23);
        sViewsWithIds.put(R.id.skipped_heading_tv, 24);
        sViewsWithIds.put(R.id.skipped_count_tv, 25);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout7;

    public TestItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count of 26 is the highest index in the id table, 25, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private TestItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are the two tagged containers. Their tags are cleared through the
        // superclass fields rootLayout and startActivityLayout after this call returns.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            );
        this.rootLayout.setTag(null);
        // Slot 0, the root, is not passed to the superclass and is kept here instead.
        this.rootLayout7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        this.startActivityLayout.setTag(null);
        // setRootTag runs only after every tag has been cleared, so the root view ends up carrying
        // this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. With no variables, no other bit exists.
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
            // No expressions are bound, so each pass only clears the pending flag and no view
            // changes.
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
        // Reports success for any variable id while storing nothing, because the layout declares
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }
}
