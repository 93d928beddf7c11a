/*
 * Connects the pricing_and_emi layout to InstalmentPlanBinding, handing that parent eight views
 * found by id and keeping the FrameLayout root here. sViewsWithIds gives each id a slot in the
 * array that mapBindings fills. The private constructor picks slots out by number and passes them
 * on by position. After construction only the dirty flag changes: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it, since no expression or variable is bound.
 */
package bindings;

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
 * Binding of the layout pricing_and_emi: its views found by id.
 */
public class PricingAndEmiBinding extends app.payment.binding.InstalmentPlanBinding {
    /**
     * Null: the layout includes no other layout files.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root; continue_button, for one, lands
        // in bindings[1].
        sViewsWithIds.put(R.id.continue_button, 1);
        sViewsWithIds.put(R.id.next_instalment_layout, 2);
        sViewsWithIds.put(R.id.next_instalment_image, 3);
        sViewsWithIds.put(R.id.points_layout, 4);
        sViewsWithIds.put(R.id.next_class_arrow_image, 5);
        sViewsWithIds.put(R.id.emi_options_list, 6);
        sViewsWithIds.put(R.id.how_it_works_text, 7);
        sViewsWithIds.put(R.id.next_instalment_price_text, 8);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public PricingAndEmiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight mapped ids at 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PricingAndEmiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the InstalmentPlanBinding constructor's order, not slot order, and
        // positions for which this layout has no view receive null. The 0 is the count of observed
        // fields.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], null, null, (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[4], (android.widget.ImageView) bindings[5], null, null, null, null, null, null, null, (androidx.recyclerview.widget.RecyclerView) bindings[6], (android.widget.TextView) bindings[7], null, (android.widget.TextView) bindings[8], null, null);
        // The root has no entry in sViewsWithIds and is read from slot 0.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings matched on.
        this.mboundView0.setTag(null);
        // Registers this binding on the root for later lookup with DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit, 0x1, is all this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass clears the flags.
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
            // No views get values from here, so a rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static PricingAndEmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PricingAndEmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PricingAndEmiBinding>inflateInternal(inflater, R.layout.pricing_and_emi, root, attachToRoot, component);
    }

    @NonNull
    public static PricingAndEmiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PricingAndEmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attach: the root comes back detached.
        return ViewDataBinding.<PricingAndEmiBinding>inflateInternal(inflater, R.layout.pricing_and_emi, null, false, component);
    }

    public static PricingAndEmiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PricingAndEmiBinding bind(@NonNull View view, @Nullable Object component) {
        return (PricingAndEmiBinding)bind(component, view, R.layout.pricing_and_emi);
    }
}
