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
 * Binding of the layout emi_access_bottomsheet_binding: its views found by id.
 */
public class EmiAccessBottomsheetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crossIv, 1);
        sViewsWithIds.put(R.id.detailsCl, 2);
        sViewsWithIds.put(R.id.payCl, 3);
        sViewsWithIds.put(R.id.greetingTv, 4);
        sViewsWithIds.put(R.id.descTv, 5);
        sViewsWithIds.put(R.id.payAmountTv, 6);
    }

    @NonNull
    public final android.widget.ImageView crossIv;
    @NonNull
    public final android.widget.LinearLayout detailsCl;
    @NonNull
    public final android.widget.LinearLayout payCl;
    @NonNull
    public final android.widget.TextView greetingTv;
    @NonNull
    public final android.widget.TextView descTv;
    @NonNull
    public final android.widget.TextView payAmountTv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public EmiAccessBottomsheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private EmiAccessBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.crossIv = (android.widget.ImageView) bindings[1];
        this.detailsCl = (android.widget.LinearLayout) bindings[2];
        this.payCl = (android.widget.LinearLayout) bindings[3];
        this.greetingTv = (android.widget.TextView) bindings[4];
        this.descTv = (android.widget.TextView) bindings[5];
        this.payAmountTv = (android.widget.TextView) bindings[6];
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
    public static EmiAccessBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmiAccessBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EmiAccessBottomsheetBinding>inflateInternal(inflater, R.layout.emi_access_bottomsheet_binding, root, attachToRoot, component);
    }

    @NonNull
    public static EmiAccessBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmiAccessBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EmiAccessBottomsheetBinding>inflateInternal(inflater, R.layout.emi_access_bottomsheet_binding, null, false, component);
    }

    public static EmiAccessBottomsheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmiAccessBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
        return (EmiAccessBottomsheetBinding)bind(component, view, R.layout.emi_access_bottomsheet_binding);
    }
}
