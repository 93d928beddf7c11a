/*
 * Binds the layout base_pay_bar and exposes eight of its views: a pay button, a recycler view, a
 * toolbar, a loading layout and four text views. The public constructor or a factory has
 * mapBindings walk the view tree once, putting the root at slot 0 and each view whose id is in
 * sViewsWithIds at its slot; the private constructor casts those slots into final fields. No
 * variables or observables are bound, so a rebind only clears the dirty flags.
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

import com.dornerio.tbapp.R;

/**
 * Binding of the layout base_pay_bar: its views found by id.
 */
public class BasePayBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array mapBindings fills; the private constructor reads
        // the same slots, so changing a number here means changing the matching cast too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payButton, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.loadingItemsView, 4);
        sViewsWithIds.put(R.id.newPriceText, 5);
        sViewsWithIds.put(R.id.oldPriceText, 6);
        sViewsWithIds.put(R.id.offText, 7);
        sViewsWithIds.put(R.id.monthlyText, 9);
    }

    @NonNull
    public final com.google.android.material.button.MaterialButton payButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.LinearLayout loadingItemsView;
    @NonNull
    public final android.widget.TextView newPriceText;
    @NonNull
    public final android.widget.TextView oldPriceText;
    @NonNull
    public final android.widget.TextView offText;
    @NonNull
    public final android.widget.TextView monthlyText;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public BasePayBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 must exceed the largest slot in the map, 9 for monthlyText, so that every mapped
        // slot fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BasePayBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the view carrying that id is of another type; an
        // id absent from the layout leaves its slot, and so its @NonNull field, null.
        this.payButton = (com.google.android.material.button.MaterialButton) bindings[1];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[3];
        this.loadingItemsView = (android.widget.LinearLayout) bindings[4];
        this.newPriceText = (android.widget.TextView) bindings[5];
        this.oldPriceText = (android.widget.TextView) bindings[6];
        this.offText = (android.widget.TextView) bindings[7];
        this.monthlyText = (android.widget.TextView) bindings[9];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then stores this binding on the root
        // view.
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
        // No observable fields exist (zero passed to super), so nothing ever asks for a rebind
        // through here.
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
        // Returns true for any id and value, null included, and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static BasePayBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; attachToRoot follows LayoutInflater, adding the
        // inflated root to the given parent when true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BasePayBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BasePayBarBinding>inflateInternal(inflater, R.layout.base_pay_bar, root, attachToRoot, component);
    }

    @NonNull
    public static BasePayBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BasePayBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the binding's root
        // to a view itself.
        return ViewDataBinding.<BasePayBarBinding>inflateInternal(inflater, R.layout.base_pay_bar, null, false, component);
    }

    public static BasePayBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BasePayBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes base_pay_bar as the expected layout; the cast throws if what comes back is a
        // binding of another class.
        return (BasePayBarBinding)bind(component, view, R.layout.base_pay_bar);
    }
}
