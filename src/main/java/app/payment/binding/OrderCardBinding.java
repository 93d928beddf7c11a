/*
 * Binding for new_transaction_item that finds seven views by id and hands them to
 * BaseOrderCardBinding, whose fields callers read: a MaterialCardView, five TextViews and a
 * LinearLayout. The public constructor maps the tree into an eight-slot array, forwards slots 1 to
 * 7 in slot order, then clears the root's mapping tag, tags the root with this binding and
 * invalidates. With no variables, each rebind only clears a dirty flag. The static methods inflate
 * or bind this layout and return this class.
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
 * Binding of the layout new_transaction_item: its views found by id, under the base
 * TransactionViewHolder casts it to.
 */
public class OrderCardBinding extends BaseOrderCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven ids take slots 1 to 7, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // Slot order fixes the casts in the constructor: card is cast to MaterialCardView and
        // statusLayout to LinearLayout, so changing either view's type in the layout fails at that
        // cast.
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.costText, 2);
        sViewsWithIds.put(R.id.productNameText, 3);
        sViewsWithIds.put(R.id.purchaseDateText, 4);
        sViewsWithIds.put(R.id.emiText, 5);
        sViewsWithIds.put(R.id.statusText, 6);
        sViewsWithIds.put(R.id.statusLayout, 7);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public OrderCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OrderCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views in slot order, card first and statusLayout last.
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
        );
        // The root is read from slot 0 only to clear its mapping tag.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after setRootTag and leaves a rebind pending.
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
            // Any nonzero value, -1 or 1, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the count is 0), so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views; the flag reset is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id reports success without being stored.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static OrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates new_transaction_item and returns the binding, from which the base's view fields
        // are read.
        return ViewDataBinding.<OrderCardBinding>inflateInternal(inflater, R.layout.new_transaction_item, root, attachToRoot, component);
    }

    @NonNull
    public static OrderCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is returned unattached.
        return ViewDataBinding.<OrderCardBinding>inflateInternal(inflater, R.layout.new_transaction_item, null, false, component);
    }

    public static OrderCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from new_transaction_item.
        return (OrderCardBinding)bind(component, view, R.layout.new_transaction_item);
    }
}
