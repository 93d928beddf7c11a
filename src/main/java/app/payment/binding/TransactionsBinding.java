/*
 * Binds the transactions screen to RefreshListBaseBinding. A divider line, the included
 * empty-state card, a constraint layout, a swipe-refresh container and a RecyclerView are found by
 * id or by include and passed to the base. Static inflate and bind methods build it for
 * new_transaction_fragment. The constructor maps six slots, wires them, tags the root with this
 * binding and marks it dirty. The dirty bit is then shared by invalidateAll, hasPendingBindings
 * and executeBindings under the object's lock.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout new_transaction_fragment: its views found by id and its empty state
 * (no_transactions_card) included, under the base TransactionsFragment casts it to.
 */
public class TransactionsBinding extends RefreshListBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six entries, one per binding slot, matching the six slots mapBindings fills below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits directly under view 0, the root, and its binding goes into slot 2, so
        // bindings[2] holds a binding of no_transactions_card rather than a view.
        sIncludes.setIncludes(0, new String[] {"no_transactions_card"}, new int[] {2}, new int[] {R.layout.no_transactions_card});
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is skipped here because the include owns it; for example, swipe_refresh maps to 4
        // and is cast to SwipeRefreshLayout in the constructor.
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.constraint_layout, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.rv, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public TransactionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TransactionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot map above: 1 is the line, 2 the included binding cast to
        // BaseStatusBinding, 3 the constraint layout, 4 the swipe refresh and 5 the list. A
        // mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (BaseStatusBinding) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static TransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the screen is added to root; with false, root only supplies the
        // layout params.
        return ViewDataBinding.<TransactionsBinding>inflateInternal(inflater, R.layout.new_transaction_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static TransactionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TransactionsBinding>inflateInternal(inflater, R.layout.new_transaction_fragment, null, false, component);
    }

    public static TransactionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransactionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding over a view already inflated from new_transaction_fragment.
        return (TransactionsBinding)bind(component, view, R.layout.new_transaction_fragment);
    }
}
