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
 * Binding of the layout tb_pass_bottomsheet_item_card_new: its views found by id (the pass card's
 * title, validity, prices, offer, coupon line, recommended tag and selection marks).
 */
public class TbPassBottomsheetItemCardNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommendedTag, 2);
        sViewsWithIds.put(R.id.selectedIndicator, 3);
        sViewsWithIds.put(R.id.tickIv, 4);
        sViewsWithIds.put(R.id.titleTv, 5);
        sViewsWithIds.put(R.id.validityTv, 6);
        sViewsWithIds.put(R.id.priceTv, 7);
        sViewsWithIds.put(R.id.oldPriceTv, 8);
        sViewsWithIds.put(R.id.offerContainer, 9);
        sViewsWithIds.put(R.id.offerTv, 10);
        sViewsWithIds.put(R.id.couponAppliedTv, 11);
    }

    @NonNull
    public final android.widget.TextView recommendedTag;
    @NonNull
    public final android.view.View selectedIndicator;
    @NonNull
    public final android.widget.ImageView tickIv;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView validityTv;
    @NonNull
    public final android.widget.TextView priceTv;
    @NonNull
    public final android.widget.TextView oldPriceTv;
    @NonNull
    public final android.widget.LinearLayout offerContainer;
    @NonNull
    public final android.widget.TextView offerTv;
    @NonNull
    public final android.widget.TextView couponAppliedTv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public TbPassBottomsheetItemCardNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TbPassBottomsheetItemCardNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recommendedTag = (android.widget.TextView) bindings[2];
        this.selectedIndicator = (android.view.View) bindings[3];
        this.tickIv = (android.widget.ImageView) bindings[4];
        this.titleTv = (android.widget.TextView) bindings[5];
        this.validityTv = (android.widget.TextView) bindings[6];
        this.priceTv = (android.widget.TextView) bindings[7];
        this.oldPriceTv = (android.widget.TextView) bindings[8];
        this.offerContainer = (android.widget.LinearLayout) bindings[9];
        this.offerTv = (android.widget.TextView) bindings[10];
        this.couponAppliedTv = (android.widget.TextView) bindings[11];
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
    public static TbPassBottomsheetItemCardNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbPassBottomsheetItemCardNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TbPassBottomsheetItemCardNewBinding>inflateInternal(inflater, R.layout.tb_pass_bottomsheet_item_card_new, root, attachToRoot, component);
    }

    @NonNull
    public static TbPassBottomsheetItemCardNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbPassBottomsheetItemCardNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TbPassBottomsheetItemCardNewBinding>inflateInternal(inflater, R.layout.tb_pass_bottomsheet_item_card_new, null, false, component);
    }

    public static TbPassBottomsheetItemCardNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TbPassBottomsheetItemCardNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (TbPassBottomsheetItemCardNewBinding)bind(component, view, R.layout.tb_pass_bottomsheet_item_card_new);
    }
}
