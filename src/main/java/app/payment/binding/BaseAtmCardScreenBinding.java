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
 * Binding of the layout base_atm_card_screen: its views found by id.
 */
public class BaseAtmCardScreenBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutCard, 1);
        sViewsWithIds.put(R.id.backArrowIv, 2);
        sViewsWithIds.put(R.id.etExpiryOn, 3);
        sViewsWithIds.put(R.id.cvvInput, 4);
        sViewsWithIds.put(R.id.nameInput, 5);
        sViewsWithIds.put(R.id.btnProceed, 6);
    }

    @NonNull
    public final com.google.android.material.card.MaterialCardView layoutCard;
    @NonNull
    public final android.widget.ImageView backArrowIv;
    @NonNull
    public final android.widget.EditText etExpiryOn;
    @NonNull
    public final android.widget.EditText cvvInput;
    @NonNull
    public final android.widget.EditText nameInput;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnProceed;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public BaseAtmCardScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BaseAtmCardScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutCard = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.backArrowIv = (android.widget.ImageView) bindings[2];
        this.etExpiryOn = (android.widget.EditText) bindings[3];
        this.cvvInput = (android.widget.EditText) bindings[4];
        this.nameInput = (android.widget.EditText) bindings[5];
        this.btnProceed = (com.google.android.material.button.MaterialButton) bindings[6];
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
    public static BaseAtmCardScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseAtmCardScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseAtmCardScreenBinding>inflateInternal(inflater, R.layout.base_atm_card_screen, root, attachToRoot, component);
    }

    @NonNull
    public static BaseAtmCardScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseAtmCardScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseAtmCardScreenBinding>inflateInternal(inflater, R.layout.base_atm_card_screen, null, false, component);
    }

    public static BaseAtmCardScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseAtmCardScreenBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseAtmCardScreenBinding)bind(component, view, R.layout.base_atm_card_screen);
    }
}
