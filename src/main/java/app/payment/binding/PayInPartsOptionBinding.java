/*
 * Binding for pay_in_4parts_item that finds its six option views by id and exposes them twice: as
 * its own fields and, through the ExpandedItemBaseBinding constructor, under the base's field
 * names. Its public constructor maps the tree and calls the protected constructor, then clears the
 * root's mapping tag, tags the root and invalidates, steps the base's protected constructor leaves
 * to it. Its own dirty flag, invalidateAll and executeBindings replace the base's, and with no
 * variables a rebind only clears that flag. The static methods inflate or bind pay_in_4parts_item
 * and return this class.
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
 * Binding of the layout pay_in_4parts_item, and base of the bindings that share its views (the EMI
 * row's pay_in_parts_item); an ExpandedItemBaseBinding to the EMI row's holder.
 */
public class PayInPartsOptionBinding extends ExpandedItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here differ from ExpandedItemBaseBinding's table (payInTv is 3 here and 1
        // there), so casts must follow this table, not the base's.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frequencyTv, 1);
        sViewsWithIds.put(R.id.payInPartsOptionCl, 2);
        sViewsWithIds.put(R.id.payInTv, 3);
        sViewsWithIds.put(R.id.priceTv, 4);
        sViewsWithIds.put(R.id.selectOptionIv, 5);
        sViewsWithIds.put(R.id.tvInstalmentRate, 6);
    }

    /**
     * Same name as the base field: a PayInPartsOptionBinding reference reads this one and an
     * ExpandedItemBaseBinding reference reads the base's, and both hold the same view.
     */
    @NonNull
    public final android.widget.TextView frequencyTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout payInPartsOptionCl;
    @NonNull
    public final android.widget.TextView payInTv;
    @NonNull
    public final android.widget.TextView priceTv;
    @NonNull
    public final android.widget.ImageView selectOptionIv;
    @NonNull
    public final android.widget.TextView tvInstalmentRate;
    /**
     * Separate from the base's private flag; this class's overrides read and write only this one.
     */
    private long mDirtyFlags = -1;

    public PayInPartsOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root plus the six option ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PayInPartsOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Goes through the protected constructor, which both fills this class's fields and passes
        // the views up; bindings[0], the root, is used only to clear its tag.
        this(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // The protected constructor skips tagging and invalidating, so both run here once all
        // fields are set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Subclasses that find the views themselves use this constructor; it neither tags the root nor
     * invalidates, so they must.
     */
    protected PayInPartsOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView frequencyTv,
            androidx.constraintlayout.widget.ConstraintLayout payInPartsOptionCl,
            android.widget.TextView payInTv,
            android.widget.TextView priceTv,
            android.widget.ImageView selectOptionIv,
            android.widget.TextView tvInstalmentRate) {
        // Arguments follow the base's order (payInTv, description, frequency, action text, action
        // icon, container), not this constructor's, so frequencyTv moves from first place here to
        // third there.
        super(_bindingComponent, _root, _localFieldCount, payInTv, priceTv, frequencyTv, tvInstalmentRate, selectOptionIv, payInPartsOptionCl);
        this.frequencyTv = frequencyTv;
        this.payInPartsOptionCl = payInPartsOptionCl;
        this.payInTv = payInTv;
        this.priceTv = priceTv;
        this.selectOptionIv = selectOptionIv;
        this.tvInstalmentRate = tvInstalmentRate;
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
            // Reads this class's flag, not the base's.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are watched; the public path passes a count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag; nothing is written into the option views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static PayInPartsOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PayInPartsOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates pay_in_4parts_item; when attachToRoot is false, root only supplies layout
        // params.
        return ViewDataBinding.<PayInPartsOptionBinding>inflateInternal(inflater, R.layout.pay_in_4parts_item, root, attachToRoot, component);
    }

    @NonNull
    public static PayInPartsOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PayInPartsOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the view is not attached.
        return ViewDataBinding.<PayInPartsOptionBinding>inflateInternal(inflater, R.layout.pay_in_4parts_item, null, false, component);
    }

    public static PayInPartsOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PayInPartsOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the library's binding for that layout to be this class or a subclass.
        return (PayInPartsOptionBinding)bind(component, view, R.layout.pay_in_4parts_item);
    }
}
