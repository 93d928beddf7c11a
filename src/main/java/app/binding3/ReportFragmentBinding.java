/*
 * Binds a report screen whose root ScrollView sits in slot 0 and whose ConstraintLayout in slot 1
 * holds three included layouts (no-network, error, progress) alongside two dividers, a title, a
 * list, an edit box and a send image. Construction maps the eleven slots, makes this binding the
 * container of each include and invalidates everything. Dirty state lives both in mDirtyFlags and
 * in each include: invalidateAll, hasPendingBindings and executeBindings each reach all three
 * includes, and onFieldChange sets one bit for whichever include reports a change.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.vars.BindingIds;
import com.dornerio.tbapp.ui.R;
import app.databinding4.ProgressLayoutBinding;

public class ReportFragmentBinding extends AbstractReportBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 11 to match the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The view in slot 1 holds three include tags whose bindings go to slots 3, 4 and 5 in the
        // listed order, so the no-network include lands in slot 3 and progress in slot 5.
        sIncludes.setIncludes(1
            , new String[] {"empty_state_no_network","empty_state_error","progress_bar"}
            , new int[] {3,4,5}
            , new int[] {R.layout.empty_state_no_network
                ,R.layout.empty_state_error
                ,R.layout.progress_bar});
        // Plain views found by id fill slots 2 and 6 to 10; slots 0, 1 and 3 to 5 are taken by the
        // root, its layout and the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.report_question_title_tv, 6);
        sViewsWithIds.put(R.id.report_fragment_rv, 7);
        sViewsWithIds.put(R.id.edit_box, 8);
        sViewsWithIds.put(R.id.send_iv, 9);
        sViewsWithIds.put(R.id.divider2, 10);
    }
    // views
    private final ConstraintLayout mRootLayout;

    public ReportFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The count 11 covers slots 0 to 10: root, layout, divider, three includes and five more
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ReportFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 gives one observed field per include, numbered 0 to 2 as
        // onFieldChange expects; the error include (slot 4) is passed before the no-network one
        // (slot 3) to match the parent's parameter order.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (EmptyStateBaseBinding) bindings[4]
            , (ButtonContainerBaseBinding) bindings[3]
            , (ProgressLayoutBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (ScrollView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            );
        // Sets this binding as the include's container, so the include's rebind requests go
        // through this binding.
        this.setContainedBinding(includedEmptyStateError);
        // Slot 1 is the layout that holds the includes; like the ScrollView, its mapBindings tag
        // is cleared.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mRootLayout.setTag(null);
        this.setContainedBinding(includedEmptyStateNoNetwork);
        this.setContainedBinding(includedProgressBar);
        // scrollView is the slot 0 root, already stored by the parent constructor.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // bits: 0x1 no-network include, 0x2 error include, 0x4 progress include, 0x8 everything
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 marks the whole layout; the per-include bits are not set because each include is
            // invalidated directly below.
            mDirtyFlags = 0x8L;
        }
        // Each include keeps its own dirty state, so it is invalidated here as well, or its views
        // would not rebind with this one.
        includedEmptyStateNoNetwork.invalidateAll();
        includedEmptyStateError.invalidateAll();
        includedProgressBar.invalidateAll();
        // requestRebind comes after all three includes are marked, so the scheduled pass sees them
        // all dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are asked outside this object's lock; any one with pending work makes the
        // answer true even when mDirtyFlags is 0.
        if (includedEmptyStateNoNetwork.hasPendingBindings()) {
            return true;
        }
        if (includedEmptyStateError.hasPendingBindings()) {
            return true;
        }
        if (includedProgressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the includes run, so a change reported while they bind sets a
        // fresh bit instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs each include's pending bindings now, in order no-network, error, progress.
        executeBindingsOn(includedEmptyStateNoNetwork);
        executeBindingsOn(includedEmptyStateError);
        executeBindingsOn(includedProgressBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId follows the include order 0 no-network, 1 error, 2 progress; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyStateNoNetwork((ButtonContainerBaseBinding) variable, fieldId);
            case 1 :
                return onChangeEmptyStateError((EmptyStateBaseBinding) variable, fieldId);
            case 2 :
                return onChangeProgressBar((ProgressLayoutBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyStateNoNetwork(ButtonContainerBaseBinding EmptyStateNoNetwork, int fieldId) {
        // Only a change with fieldId equal to BindingIds.id counts; for example, right after
        // invalidateAll the flags are 0x8, and this step makes them 0x9.
        if (fieldId == BindingIds.id) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyStateError(EmptyStateBaseBinding EmptyStateError, int fieldId) {
        // Any other field id returns false and leaves the flags untouched.
        if (fieldId == BindingIds.id) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressBar(ProgressLayoutBinding ProgressBar, int fieldId) {
        // Sets bit 0x4; from 0x8 this gives 0xC, and executeBindings later resets it to 0.
        if (fieldId == BindingIds.id) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id, stores nothing and reports true.
        boolean variableSet = true;
            return variableSet;
    }
}
