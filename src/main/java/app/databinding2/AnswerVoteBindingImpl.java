/*
 * Binds the answer vote row layout to its views. The constructor walks the inflated tree once and
 * hands the found views to the AnswerVoteBinding constructor by slot. The layout has no variables
 * and no observed fields, so a single dirty flag is the only state: invalidateAll sets it,
 * requestRebind schedules executeBindings, and executeBindings clears it without writing any view.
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

public class AnswerVoteBindingImpl extends AnswerVoteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is the root, so the
     * ids take slots 1 to 7 and the array size is 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.upvote_cl, 1);
        sViewsWithIds.put(R.id.upvote_iv, 2);
        sViewsWithIds.put(R.id.upvote_tv, 3);
        sViewsWithIds.put(R.id.answer_comment_cl, 4);
        sViewsWithIds.put(R.id.answer_comment_iv, 5);
        sViewsWithIds.put(R.id.answer_comment_tv, 6);
        sViewsWithIds.put(R.id.goToAnswer, 7);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1, and
     * executeBindings brings it back to 0.
     */
    private long mDirtyFlags = -1L;

    public AnswerVoteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AnswerVoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the tag that mapBindings used to find the root.
        this.itemLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
