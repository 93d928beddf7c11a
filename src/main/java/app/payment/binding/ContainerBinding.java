/*
 * Binds a layout with a ConstraintLayout root and one FrameLayout, found by id, that is passed to
 * the base class. It has no includes, observed fields or variables, so its single dirty bit only
 * records whether a full invalidation is pending, and executeBindings simply clears it.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.payment.R;

public class ContainerBinding extends BaseFrameBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // There are two slots: 0 is the root and 1 is the FrameLayout, so mapBindings must be
        // given a count of at least 2.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.container, 1);
    }

    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdToIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag in use, since there are no fields or includes to track.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private ContainerBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root,
                             @NonNull Object[] bindings) {
        // The 0 observed fields matches onFieldChange, whose switch has only a default that
        // returns false.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
        );

        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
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
