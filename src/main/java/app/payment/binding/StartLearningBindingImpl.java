/*
 * Wires a layout holding one MaterialButton, with no binding expressions. The id table gives the
 * button slot 1, mapBindings collects the root and the button into a two-slot array, and the
 * private constructor passes the button to the base class. Dirty flags only track a pending
 * rebind, and executeBindings just clears them, which turns hasPendingBindings false.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.payment.R;

public class StartLearningBindingImpl extends StartLearningBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * -1 marks all bits dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings(){
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    static {
        includes = null;
        (viewsWithIds = new SparseIntArray()).put(R.id.start_learning_mb, 1);
    }

    public StartLearningBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // The array has 2 slots: the root at 0 and the button at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    private StartLearningBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0, (MaterialButton) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        // Schedules the first rebind after the views are mapped and tagged.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since nothing is observed.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
