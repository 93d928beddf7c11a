/*
 * Binds the doubt detail card, whose body layout nests three included layouts: similar-doubt
 * metadata, similar-doubt actions and the doubt user header. The constructor maps the view tree
 * into ten slots, hands them to DoubtDetailBinding, and links each include as a contained binding.
 * A change reported by an include sets that include's dirty bit through onFieldChange.
 * invalidateAll marks the whole layout and forwards to every include, and executeBindings clears
 * the bits and then runs each include's pending bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.doubt.R;

import app.doubt.binding.DoubtUserBinding;
import app.events.BindingVariables;

public class DoubtDetailBindingImpl extends DoubtDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The three includes inside slot 2, the body layout, land in slots 5, 6 and 7, in the same
        // order as their names and layout ids.
        sIncludes.setIncludes(
            2, new String[] {"similar_doubt_metadata_include", "similar_doubt_actions_include", "doubt_user_include"},
            new int[] {5, 6, 7},
            new int[] {R.layout.similar_doubt_metadata_include, R.layout.similar_doubt_actions_include, com.dornerio.tbapp.base_doubt.R.layout.doubt_user_include});
        // Ids fill slots 3, 4, 8 and 9; the other slots hold the root, tagged views and the
        // includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doubt_ans_ticmark_mainHolder_CL, 3);
        sViewsWithIds.put(R.id.load_more_include, 4);
        sViewsWithIds.put(R.id.doubt_answer_container_cl, 8);
        sViewsWithIds.put(R.id.answer_now_bt, 9);
    }
    // Dirty bits: 0x1 actions, 0x2 metadata, 0x4 user, 0x8 whole layout
    private long mDirtyFlags = -1L;

    public DoubtDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DoubtDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields, one per include, match localFieldIds 0 to 2 in onFieldChange; slot
        // 0, the root card, becomes cardView.
        super(bindingComponent, root, 3
            , (Button) bindings[9]
            , (AnswerVoteBinding) bindings[6]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (DoubtMetadataBinding) bindings[5]
            , (View) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (MaterialCardView) bindings[0]
            , (DoubtUserBinding) bindings[7]
            );
        // Each include is linked as contained before invalidateAll below forwards to it.
        setContainedBinding(this.actionsBinding);
        this.bodyLayout.setTag(null);
        setContainedBinding(this.metadataBinding);
        this.actionsLayout.setTag(null);
        this.cardView.setTag(null);
        setContainedBinding(this.userBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Includes run after the flags are cleared, in metadata, actions, user order; no view of
        // this layout is written here.
        executeBindingsOn(metadataBinding);
        executeBindingsOn(actionsBinding);
        executeBindingsOn(userBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (metadataBinding.hasPendingBindings()) {
                return true;
        }
        if (actionsBinding.hasPendingBindings()) {
                return true;
        }
        if (userBinding.hasPendingBindings()) {
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 marks the whole layout and replaces the initial all-ones value.
            mDirtyFlags = 0x8L;
        }
        metadataBinding.invalidateAll();
        actionsBinding.invalidateAll();
        userBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 to 2 falls through to false.
        switch (localFieldId) {
            case 0 :
                return onActionsBindingChanged((AnswerVoteBinding) object, fieldId);
            case 1 :
                return onMetadataBindingChanged((DoubtMetadataBinding) object, fieldId);
            case 2 :
                return onUserBindingChanged((DoubtUserBinding) object, fieldId);
        }
        return false;
    }
    private boolean onActionsBindingChanged(AnswerVoteBinding actionsBinding, int fieldId) {
        // Only the catch-all field id sets the bit. Example: from 0, an actions change gives 0x1
        // and a later metadata change gives 0x3, so hasPendingBindings turns true.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMetadataBindingChanged(DoubtMetadataBinding metadataBinding, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserBindingChanged(DoubtUserBinding userBinding, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
