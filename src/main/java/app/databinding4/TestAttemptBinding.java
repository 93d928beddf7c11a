/*
 * Binds a test attempt layout made of a ConstraintLayout root and one FrameLayout container.
 * mapBindings fills two slots, placing the container through its id in sViewsWithIds. The private
 * constructor passes the container to the base class and keeps the root. pendingFlags starts with
 * every bit set, becomes 1 on invalidateAll and 0 once executeBindings runs.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class TestAttemptBinding extends TestAttemptBaseBinding{



    private long pendingFlags = -1;

    private final ConstraintLayout attemptContainer;


    public TestAttemptBinding(DataBindingComponent bindingComponent, View view) {
        // 2 is the slot count: slot 0 holds the root and slot 1 holds R.id.test_attempt_container.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.test_attempt_container, 1);
    }

    private TestAttemptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The FrameLayout from slot 1 is the only view passed up. The root in slot 0 is kept here,
        // its lookup tag cleared and the root tagged with this binding before the first rebind is
        // requested.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            );
        this.attemptContainer = (ConstraintLayout) bindings[0];
        this.attemptContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
