/*
 * Concrete binding for the actions row under an answer: it maps five slots, uses the root itself
 * as containerLayout and passes the upvote, menu, share and comment views to the base class. It
 * has no variables of its own; the answer binding that includes it runs its bindings and checks
 * its pending state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class DoubtAnswerActionsBindingImpl extends AbstractDoubtAnswerActionsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 4 hold upvote_tv, answer_comment_tv, share_tv and menuImg; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upvote_tv, 1);
        sViewsWithIds.put(R.id.answer_comment_tv, 2);
        sViewsWithIds.put(R.id.share_tv, 3);
        sViewsWithIds.put(R.id.menuImg, 4);
    }

    /**
     * Starts with every bit set, so the binding is pending from construction until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public DoubtAnswerActionsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 5 is the slot count: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private DoubtAnswerActionsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order does not follow slot numbers: upvoteText gets slot 1 (upvote_tv) and
        // answerCommentText gets slot 2 (answer_comment_tv).
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // The root is stored as containerLayout, so its tag is cleared through that field;
        // setRootTag then attaches this binding to the view.
        containerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so changes never mark this binding dirty; only invalidateAll
        // does.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Runs when the containing answer binding calls executeBindingsOn for it, and only
            // resets the flag.
            mDirtyFlags = 0;
        }
        // Nothing more to bind.
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The containing answer binding calls this from its own hasPendingBindings, so a
            // nonzero flag here makes the whole answer report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The containing answer binding calls this from its own invalidateAll, so both are
            // marked dirty together.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
