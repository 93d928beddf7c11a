/*
 * Concrete binding for one doubt answer: it maps 17 view slots, including a nested binding for the
 * included actions row, and keeps that child in step with itself. invalidateAll marks both dirty,
 * executeBindings clears its own flags and then runs the child's bindings, and hasPendingBindings
 * reports true if either has work. A whole-object change reported for local field 0 sets bit 0 of
 * the dirty flags, so another rebind follows.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.doubt.R;
import app.events.BindingVariables;

public class DoubtAnswerBindingImpl2 extends AbstractDoubtAnswerBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table is sized for the 17 slots; setIncludes puts the actions layout, found
        // under the root at index 0, into slot 2, where mapBindings stores a binding for it
        // instead of a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0
                , new String[] {"doubt_answer_actions_include"}
                , new int[] {2}
                , new int[] {R.layout.doubt_answer_actions_include});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 3 to 16 are plain views found by id; slot 2 is left for the include.
        sViewsWithIds.put(R.id.load_more_include, 1);
        sViewsWithIds.put(R.id.mark_answer_best_animation, 3);
        sViewsWithIds.put(R.id.user_iv, 4);
        sViewsWithIds.put(R.id.answer_data_cl, 5);
        sViewsWithIds.put(R.id.doubt_user_name_tv, 6);
        sViewsWithIds.put(R.id.doubt_date_since_tv, 7);
        sViewsWithIds.put(R.id.mark_as_best_tv, 8);
        sViewsWithIds.put(R.id.doubt_tv, 9);
        sViewsWithIds.put(R.id.first_iv, 10);
        sViewsWithIds.put(R.id.answer_image_tv, 11);
        sViewsWithIds.put(R.id.feedback, 12);
        sViewsWithIds.put(R.id.line, 13);
        sViewsWithIds.put(R.id.feedback_text, 14);
        sViewsWithIds.put(R.id.negative_fb, 15);
        sViewsWithIds.put(R.id.positive_fb, 16);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Bit 0 is set by changes in the actions binding and bit 1 by invalidateAll; the initial -1
     * sets all bits, so the binding starts out pending.
     */
    private long mDirtyFlags = -1;

    public DoubtAnswerBindingImpl2(DataBindingComponent bindingComponent, View view) {
        // 17 slots: the root at 0, the include at 2 and fifteen views by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private DoubtAnswerBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 reserves the one observed slot, which onFieldChange treats as
        // the actions binding.
        super(bindingComponent, view, 1
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[11]
                , (AbstractDoubtAnswerActionsBinding) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[12]
                , (TextView) bindings[14]
                , (ImageView) bindings[10]
                , (View) bindings[13]
                , (View) bindings[1]
                , (LottieAnimationView) bindings[3]
                , (TextView) bindings[8]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[16]
                , (ImageView) bindings[4]
        );
        // Links the child to this binding, so the child's rebind requests go through this one
        // instead of running separately.
        setContainedBinding(this.answerActionsBinding);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Any change in the included actions layout marks this binding dirty.
    private boolean onChangeAnswerActionsBinding(AbstractDoubtAnswerActionsBinding binding, int fieldId) {
        // Only a whole-object change (BindingVariables._all) counts; any other field id returns
        // false and leaves the flags alone.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                // Sets bit 0; for example, after invalidateAll the flags are 2, and this makes
                // them 3, which stays nonzero until executeBindings clears them.
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeAnswerActionsBinding((AbstractDoubtAnswerActionsBinding) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared, so one rebind
        // of the answer also updates the actions row.
        ViewDataBinding.executeBindingsOn(answerActionsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so a dirty child alone is enough to report
        // pending work.
        if (answerActionsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1, apart from bit 0 which child changes set, then invalidates the child too
            // before requesting the rebind that will run both.
            mDirtyFlags = 2;
        }
        answerActionsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
