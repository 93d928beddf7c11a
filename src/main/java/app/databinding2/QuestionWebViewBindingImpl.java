/*
 * Binds the question web view screen, whose content layout contains one included user header. The
 * constructor maps seven slots, passes five of them to QuestionWebViewBinding, keeps the scroll
 * view root and the inner layout privately, and links the include as a contained binding. A change
 * reported by the include sets bit 0x1. invalidateAll sets 0x2 and forwards to the include, and
 * executeBindings clears the bits and then runs the include's pending bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_question.ObservableWebView;
import com.dornerio.tbapp.doubt.R;

import app.events.BindingVariables;

public class QuestionWebViewBindingImpl extends QuestionWebViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The single include sits inside slot 2, the content layout, and becomes slot 5.
        sIncludes.setIncludes(
            2, new String[] {"similar_doubt_user_include"},
            new int[] {5},
            new int[] {R.layout.similar_doubt_user_include});
        // Slots 3, 4 and 6 come from ids; slots 0, 1 and 2 are the root, the inner layout and the
        // content layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_loading, 3);
        sViewsWithIds.put(R.id.empty_state_no_data, 4);
        sViewsWithIds.put(R.id.web_view_question, 6);
    }
    // Dirty bits: 0x1 user include, 0x2 whole layout
    private long mDirtyFlags = -1L;
    private final NestedScrollView mboundView0;
    private final ConstraintLayout mboundView1;

    public QuestionWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuestionWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the include, matching localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (ValroZoUserBinding) bindings[5]
            , (ObservableWebView) bindings[6]
            );
        mboundView0 = (NestedScrollView) bindings[0];
        mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.contentLayout.setTag(null);
        // Linked before invalidateAll below forwards to the include.
        setContainedBinding(this.userBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        executeBindingsOn(userBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding's flags are set or the include still has bindings to run.
        if (userBinding.hasPendingBindings()) {
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        userBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserBindingChanged((ValroZoUserBinding) object, fieldId);
        }
        return false;
    }
    private boolean onUserBindingChanged(ValroZoUserBinding userBinding, int fieldId) {
        // Only the catch-all field id counts; from 0 the bit gives 0x1, and a later invalidateAll
        // overwrites the flags with 0x2.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
