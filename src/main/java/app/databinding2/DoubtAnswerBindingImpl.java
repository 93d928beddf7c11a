/*
 * Binds a card layout that nests two included layouts and rebinds them along with itself. The
 * constructor maps eleven slots, including the two includes at slots 5 and 6, registers both child
 * bindings as contained, clears the tags and calls invalidateAll. That marks this binding and both
 * children dirty. executeBindings clears its own flags and then runs each child's bindings.
 * hasPendingBindings reports true while this binding or either child still has work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.doubt.R;

import app.events.BindingVariables;

public class DoubtAnswerBindingImpl extends AbstractDoubtAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in total; the include table tells mapBindings which slots hold nested
        // bindings rather than plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Both includes sit inside the view at slot 2, the answer-now container, and are bound at
        // slots 5 and 6 with their layout ids, so the constructor can cast those slots to binding
        // types.
        sIncludes.setIncludes(2
            , new String[] {"similar_questiont_actions_include", "similar_doubt_user_include"}
            , new int[] {5, 6}
            , new int[] {R.layout.similar_questiont_actions_include, R.layout.similar_doubt_user_include});
        sViewsWithIds = new SparseIntArray();
        // Slots 3, 4 and 7 to 10 come from ids. Slots 0 to 2 are found through binding tags, and
        // slot 0 is the card view root.
        sViewsWithIds.put(R.id.doubt_ans_ticmark_mainHolder_CL, 3);
        sViewsWithIds.put(R.id.load_more_include, 4);
        sViewsWithIds.put(R.id.doubt_answer_container_cl, 7);
        sViewsWithIds.put(R.id.answer_now_bt, 8);
        sViewsWithIds.put(R.id.question_data, 9);
        sViewsWithIds.put(R.id.empty_iv_separator, 10);
    }
    /**
     * Bits: 0x1 actions include changed, 0x2 user include changed, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public DoubtAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DoubtAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two field ids handled in onFieldChange.
        super(bindingComponent, root, 2
            , (Button) bindings[8]
            , (AbstractGoToAnswerBinding) bindings[5]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (View) bindings[10]
            , (View) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[9]
            , (MaterialCardView) bindings[0]
            , (AbstractDoubtUserBinding) bindings[6]
            );
        // Links the child to this binding, so the child's rebinds are driven from here.
        setContainedBinding(this.answerCardsInclude);
        this.answerNowContainer.setTag(null);
        this.questionContainer.setTag(null);
        this.answerCardView.setTag(null);
        setContainedBinding(this.userInclude);
        setRootTag(root);
        // Runs after both children are assigned, because invalidateAll calls invalidateAll on each
        // of them.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
        // The children are rebound after this binding's own flags are cleared, answerCardsInclude
        // first.
        executeBindingsOn(answerCardsInclude);
        executeBindingsOn(userInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for this binding.
        if (answerCardsInclude.hasPendingBindings()) {
            return true;
        }
        if (userInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any child bits with 0x4; the children are invalidated separately below.
            mDirtyFlags = 0x4L;
        }
        // Each child marks its own flags and requests its own rebind.
        answerCardsInclude.invalidateAll();
        userInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the actions include and 1 is the user include; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeActionsInclude((AbstractGoToAnswerBinding) object, fieldId);
            case 1 :
                return onChangeUserInclude((AbstractDoubtUserBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionsInclude(AbstractGoToAnswerBinding ActionsInclude, int fieldId) {
        // Only a report that every field of the child changed sets bit 0x1; a single-field change
        // returns false and leaves the flags alone. For example, after invalidateAll the flags are
        // 0x4, and such a report makes them 0x5.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserInclude(AbstractDoubtUserBinding UserInclude, int fieldId) {
        // Same rule for the user include, with bit 0x2; after invalidateAll the flags go from 0x4
        // to 0x6.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
