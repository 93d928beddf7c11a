/*
 * Binds the financial_aid_container layout, which includes one nested layout, and offers the usual
 * inflate and bind factories. The static tables tell mapBindings that slot 0 is the root
 * FrameLayout, slot 1 is an include placed inside it, and slots 2 and 3 are the two text views
 * found by id. The private constructor casts those slots into the public fields, links the nested
 * binding, tags the root and calls invalidateAll to request the first rebind. executeBindings then
 * just clears the dirty flags.
 */
package app.binding;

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
 * Binding of the layout financial_aid_container: its views found by id.
 */
public class FinancialAidContainerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the binding array; setIncludes(0, ...) says that the root view, slot 0,
        // holds the include whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"skill_academy_financial_aid_emi_layout"},
            new int[] {1},
            new int[] {com.dornerio.tbapp.select.R.layout.skill_academy_financial_aid_emi_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.totalCostText, 2);
        sViewsWithIds.put(R.id.headerText, 3);
    }

    @NonNull
    public final app.binding.BaseEmiPriceBinding emiLayoutInclude;
    @NonNull
    public final android.widget.TextView totalCostText;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Pending-rebind bits, read and written under this object's lock; -1 marks everything dirty
     * until invalidateAll sets the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public FinancialAidContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the included layout, totalCostText and headerText, in the order
        // the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FinancialAidContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.emiLayoutInclude = (app.binding.BaseEmiPriceBinding) bindings[1];
        // Registers this binding as the container of the included one, so that rebind requests
        // from the included layout are passed up to this binding.
        setContainedBinding(this.emiLayoutInclude);
        this.totalCostText = (android.widget.TextView) bindings[2];
        this.headerText = (android.widget.TextView) bindings[3];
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

    /**
     * Fills in the default binding component; root and attachToRoot go to the inflater unchanged.
     */
    @NonNull
    public static FinancialAidContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FinancialAidContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FinancialAidContainerBinding>inflateInternal(inflater, R.layout.financial_aid_container, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * tree itself.
     */
    @NonNull
    public static FinancialAidContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FinancialAidContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FinancialAidContainerBinding>inflateInternal(inflater, R.layout.financial_aid_container, null, false, component);
    }

    /**
     * Meant for a view already inflated from financial_aid_container; uses the default component
     * to find or create its binding.
     */
    public static FinancialAidContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FinancialAidContainerBinding bind(@NonNull View view, @Nullable Object component) {
        return (FinancialAidContainerBinding)bind(component, view, R.layout.financial_aid_container);
    }
}
