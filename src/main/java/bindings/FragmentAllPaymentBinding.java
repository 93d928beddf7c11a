/*
 * Keeps typed references to 27 views of a payment layout, so callers can reach them without
 * lookups. Two paths fill the same 28-slot array that the private constructor casts into fields:
 * the public constructor uses mapBindings and then clears the root's tag, stores the binding on
 * the root and marks it dirty, while the protected constructor builds the array with findViewById
 * and skips those three steps. Nothing is bound to data, so the rebind cycle only sets and clears
 * one dirty flag.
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

import com.dornerio.tbapp.R;

/**
 * Binding of the layout fragment_all_payment_binding: its views found by id.
 */
public class FragmentAllPaymentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table shared by mapBindings and viewsById; slots run from 1 to 27 with no
        // gap, slot 0 being the root, which sets the array size of 28 in both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.couponCodeTv, 1);
        sViewsWithIds.put(R.id.couponCodeLayout, 2);
        sViewsWithIds.put(R.id.backArrowIv, 3);
        sViewsWithIds.put(R.id.freeButtonClaimBt, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.productTitle, 6);
        sViewsWithIds.put(R.id.oldPrice, 7);
        sViewsWithIds.put(R.id.price, 8);
        sViewsWithIds.put(R.id.couponAppliedGroup, 9);
        sViewsWithIds.put(R.id.couponGroup, 10);
        sViewsWithIds.put(R.id.discountTv, 11);
        sViewsWithIds.put(R.id.finalPrice, 12);
        sViewsWithIds.put(R.id.tvOff, 13);
        sViewsWithIds.put(R.id.watchIv, 14);
        sViewsWithIds.put(R.id.tvTime, 15);
        sViewsWithIds.put(R.id.instalmentLayout, 16);
        sViewsWithIds.put(R.id.paymentPartLayout, 17);
        sViewsWithIds.put(R.id.tvPaymentPartTitle, 18);
        sViewsWithIds.put(R.id.tvPaymentPartChange, 19);
        sViewsWithIds.put(R.id.tvPaymentPartAmount, 20);
        sViewsWithIds.put(R.id.tvPaymentPartPrice, 21);
        sViewsWithIds.put(R.id.tvPaymentPartPeriod, 22);
        sViewsWithIds.put(R.id.finalPriceTitle, 23);
        sViewsWithIds.put(R.id.progressBar, 24);
        sViewsWithIds.put(R.id.otherPaymentContainer, 25);
        sViewsWithIds.put(R.id.otherPaymentSubtitle, 26);
        sViewsWithIds.put(R.id.freeLayout, 27);
    }

    @NonNull
    public final android.widget.TextView couponCodeTv;
    @NonNull
    public final android.widget.LinearLayout couponCodeLayout;
    @NonNull
    public final android.widget.ImageView backArrowIv;
    /**
     * Typed as a plain View, so any view class with that id fits.
     */
    @NonNull
    public final android.view.View freeButtonClaimBt;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView productTitle;
    @NonNull
    public final android.widget.TextView oldPrice;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.LinearLayout couponAppliedGroup;
    @NonNull
    public final android.widget.LinearLayout couponGroup;
    @NonNull
    public final android.widget.TextView discountTv;
    @NonNull
    public final android.widget.TextView finalPrice;
    @NonNull
    public final android.widget.TextView tvOff;
    @NonNull
    public final android.widget.ImageView watchIv;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.LinearLayout instalmentLayout;
    @NonNull
    public final android.widget.LinearLayout paymentPartLayout;
    @NonNull
    public final android.widget.TextView tvPaymentPartTitle;
    @NonNull
    public final android.widget.TextView tvPaymentPartChange;
    @NonNull
    public final android.widget.TextView tvPaymentPartAmount;
    @NonNull
    public final android.widget.TextView tvPaymentPartPrice;
    @NonNull
    public final android.widget.TextView tvPaymentPartPeriod;
    @NonNull
    public final android.widget.TextView finalPriceTitle;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.LinearLayout otherPaymentContainer;
    @NonNull
    public final android.widget.TextView otherPaymentSubtitle;
    @NonNull
    public final android.widget.LinearLayout freeLayout;
    /**
     * Held as a plain View, so the root on either path can be of any view class.
     */
    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1;

    public FragmentAllPaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 local fields and the mapped array; the steps after it run only on this path,
        // not for callers of the protected constructor.
        this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        setRootTag(root);
        invalidateAll();
    }

    /** For a binding of another layout that carries these views (fragment_all_payment's): found by id. */
    protected FragmentAllPaymentBinding(Object bindingComponent, View root, int localFieldCount) {
        // The root need not be inflated from fragment_all_payment_binding: each view is looked up
        // by id in its tree, and no root tag or first rebind is set up on this path.
        this(bindingComponent, root, localFieldCount, viewsById(root));
    }

    /**
     * Builds the array mapBindings would give, using findViewById on root: slot 0 holds root
     * itself, and each table entry puts the view found for its id into its slot, so
     * R.id.couponCodeTv lands in slot 1 and becomes couponCodeTv. An id missing from the tree
     * leaves null in its slot, and so in the matching field.
     */
    private static Object[] viewsById(View root) {
        Object[] views = new Object[28];
        views[0] = root;
        // findViewById searches root and its descendants and returns the first match, so a
        // repeated id yields the earliest view in that search.
        for (int i = 0; i < sViewsWithIds.size(); i++) views[sViewsWithIds.valueAt(i)] = root.findViewById(sViewsWithIds.keyAt(i));
        return views;
    }

    private FragmentAllPaymentBinding(Object bindingComponent, View root, int localFieldCount, Object[] bindings) {
        // The local field count comes from the caller: 0 from the public constructor, whatever a
        // subclass passes otherwise.
        super(bindingComponent, root, localFieldCount);
        // Slot numbers here must match sViewsWithIds; each cast throws ClassCastException if the
        // view found is of another class, while a null slot is assigned as null.
        this.couponCodeTv = (android.widget.TextView) bindings[1];
        this.couponCodeLayout = (android.widget.LinearLayout) bindings[2];
        this.backArrowIv = (android.widget.ImageView) bindings[3];
        this.freeButtonClaimBt = (android.view.View) bindings[4];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.productTitle = (android.widget.TextView) bindings[6];
        this.oldPrice = (android.widget.TextView) bindings[7];
        this.price = (android.widget.TextView) bindings[8];
        this.couponAppliedGroup = (android.widget.LinearLayout) bindings[9];
        this.couponGroup = (android.widget.LinearLayout) bindings[10];
        this.discountTv = (android.widget.TextView) bindings[11];
        this.finalPrice = (android.widget.TextView) bindings[12];
        this.tvOff = (android.widget.TextView) bindings[13];
        this.watchIv = (android.widget.ImageView) bindings[14];
        this.tvTime = (android.widget.TextView) bindings[15];
        this.instalmentLayout = (android.widget.LinearLayout) bindings[16];
        this.paymentPartLayout = (android.widget.LinearLayout) bindings[17];
        this.tvPaymentPartTitle = (android.widget.TextView) bindings[18];
        this.tvPaymentPartChange = (android.widget.TextView) bindings[19];
        this.tvPaymentPartAmount = (android.widget.TextView) bindings[20];
        this.tvPaymentPartPrice = (android.widget.TextView) bindings[21];
        this.tvPaymentPartPeriod = (android.widget.TextView) bindings[22];
        this.finalPriceTitle = (android.widget.TextView) bindings[23];
        this.progressBar = (android.widget.ProgressBar) bindings[24];
        this.otherPaymentContainer = (android.widget.LinearLayout) bindings[25];
        this.otherPaymentSubtitle = (android.widget.TextView) bindings[26];
        this.freeLayout = (android.widget.LinearLayout) bindings[27];
        // Root taken from slot 0, which is the view itself on the viewsById path.
        this.mboundView0 = (android.view.View) bindings[0];
    }

    @Override
    public void invalidateAll() {
        // Taken under this binding's lock, as are the read in hasPendingBindings and the reset in
        // executeBindings.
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

    /**
     * Applies nothing; clearing the flag ends the pending state that invalidateAll began.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for any variable id and discards the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Inflates fragment_all_payment_binding under root with the default component; root receives
     * the view only when attachToRoot is true.
     */
    @NonNull
    public static FragmentAllPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAllPaymentBinding>inflateInternal(inflater, R.layout.fragment_all_payment_binding, root, attachToRoot, component);
    }

    /**
     * No parent, nothing attached, default component.
     */
    @NonNull
    public static FragmentAllPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAllPaymentBinding>inflateInternal(inflater, R.layout.fragment_all_payment_binding, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_all_payment_binding, using the default
     * component.
     */
    public static FragmentAllPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated; hands this layout's id to the library's bind and casts the result.
     */
    @Deprecated
    public static FragmentAllPaymentBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAllPaymentBinding)bind(component, view, R.layout.fragment_all_payment_binding);
    }
}
