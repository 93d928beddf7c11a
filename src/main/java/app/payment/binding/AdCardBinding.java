/*
 * Binds the ad card layout. At construction it walks the inflated tree once, keeps the seven id'd
 * views as final fields and the root FrameLayout privately, then marks itself dirty. The layout
 * has no variables or observed fields, so a rebind only clears the dirty flag. Obtain it through
 * the inflate overloads, or through bind for a view already inflated from ad_card.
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
 * Binding of the layout ad_card: its views found by id.
 */
public class AdCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so
        // these take 1 to 7, and the field casts in the constructor read the same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.crossIv, 2);
        sViewsWithIds.put(R.id.joinCoachingBtn, 3);
        sViewsWithIds.put(R.id.adLogoIv, 4);
        sViewsWithIds.put(R.id.subtitleText, 5);
        sViewsWithIds.put(R.id.richTextView, 6);
        sViewsWithIds.put(R.id.includedCouponLayout, 7);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView crossIv;
    @NonNull
    public final com.google.android.material.button.MaterialButton joinCoachingBtn;
    @NonNull
    public final android.widget.ImageView adLogoIv;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView richTextView;
    @NonNull
    public final android.widget.LinearLayout includedCouponLayout;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1 (every bit set) until invalidateAll in the constructor sets it to 1; it returns
     * to 0 once executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public AdCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AdCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.crossIv = (android.widget.ImageView) bindings[2];
        this.joinCoachingBtn = (com.google.android.material.button.MaterialButton) bindings[3];
        this.adLogoIv = (android.widget.ImageView) bindings[4];
        this.subtitleText = (android.widget.TextView) bindings[5];
        this.richTextView = (android.widget.TextView) bindings[6];
        this.includedCouponLayout = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag once it has been mapped, and setRootTag then stores this
        // binding on the root view so a later bind or DataBindingUtil.getBinding of it finds this
        // instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind; with no expressions, the pending pass only resets mDirtyFlags.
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
        // No observable fields are tracked (zero local fields were passed to super), so no change
        // ever triggers a rebind.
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
        // Nothing is stored; the call returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static AdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Both inflate forms end in inflateInternal with R.layout.ad_card; the forms without a
        // component pass the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdCardBinding>inflateInternal(inflater, R.layout.ad_card, root, attachToRoot, component);
    }

    @NonNull
    public static AdCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AdCardBinding>inflateInternal(inflater, R.layout.ad_card, null, false, component);
    }

    public static AdCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the view's binding is of another class; use it for a view
        // already inflated from ad_card.
        return (AdCardBinding)bind(component, view, R.layout.ad_card);
    }
}
