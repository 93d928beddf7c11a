/*
 * Binds a quiz result item layout that declares no variables. mapBindings fills a 26-slot array:
 * the root at 0, two layouts without id entries at 1 and 2, and 23 id-mapped views at 3 to 25. The
 * constructor passes indexes 1 to 25 to the base class in that class's parameter order. Nothing is
 * written to the views here; the dirty flag only records the single rebind that invalidateAll
 * requests, and executeBindings clears it.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class QuizResultItemBinding extends QuizResultItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's value is its slot in the bindings array; the entries run from 3 to 25 without
     * gaps, and slots 0 to 2 are filled without an id entry.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_divider, 3);
        sViewsWithIds.put(R.id.vertical_divider, 4);
        sViewsWithIds.put(R.id.vertical_divider_second, 5);
        sViewsWithIds.put(R.id.number_oval_iv, 6);
        sViewsWithIds.put(R.id.attempted_tick_lav, 7);
        sViewsWithIds.put(R.id.timeline_iv, 8);
        sViewsWithIds.put(R.id.entity_count_tv, 9);
        sViewsWithIds.put(R.id.quiz_item_cv, 10);
        sViewsWithIds.put(R.id.quiz_logo_cv, 11);
        sViewsWithIds.put(R.id.quiz_logo_cl, 12);
        sViewsWithIds.put(R.id.quiz_logo_iv, 13);
        sViewsWithIds.put(R.id.ballLav, 14);
        sViewsWithIds.put(R.id.entity_type_tv, 15);
        sViewsWithIds.put(R.id.quiz_rank_tv, 16);
        sViewsWithIds.put(R.id.text_loader_lav, 17);
        sViewsWithIds.put(R.id.quiz_name_tv, 18);
        sViewsWithIds.put(R.id.practice_attempted_questions_count_tv, 19);
        sViewsWithIds.put(R.id.correct_heading_tv, 20);
        sViewsWithIds.put(R.id.correct_count_tv, 21);
        sViewsWithIds.put(R.id.wrong_heading_tv, 22);
        sViewsWithIds.put(R.id.wrong_count_tv, 23);
        sViewsWithIds.put(R.id.skipped_heading_tv, 24);
        sViewsWithIds.put(R.id.skipped_count_tv, 25);
    }

    /**
     * Starts at -1, so every bit is set and a pending bind is reported until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public QuizResultItemBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is the root plus the two layouts without id entries plus 23 ids, one more than the
        // highest index, 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private QuizResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every index from 1 to 25 appears exactly once, ordered by the base constructor's
        // parameters rather than by index. Two casts of the same type can be swapped and still
        // compile while binding the wrong views. For instance, bindings[21], correct_count_tv, is
        // the fourth argument and bindings[20], correct_heading_tv, is the fifth.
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
                , (com.google.android.material.card.MaterialCardView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (com.google.android.material.card.MaterialCardView) bindings[11]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.airbnb.lottie.LottieAnimationView) bindings[17]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[22]
        );
        // Only itemLayout, the root and statsLayout have their tags cleared; the id-mapped views
        // keep theirs.
        this.itemLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices because there are no variables; any nonzero value counts as
            // pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views; the method only clears the pending flag under the
            // lock.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id, because the layout has no variables to check against.
        boolean variableSet = true;
            return variableSet;
    }
}
