package app.login.binding;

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
 * Binding of the layout mobile_login: its views found by id.
 */
public class MobileLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signupButton, 1);
        sViewsWithIds.put(R.id.socialLanding, 2);
        sViewsWithIds.put(R.id.mobileInput, 3);
        sViewsWithIds.put(R.id.errorText, 4);
        sViewsWithIds.put(R.id.inputRow, 5);
        sViewsWithIds.put(R.id.errorIcon, 6);
        sViewsWithIds.put(R.id.countryCodeInput, 7);
        sViewsWithIds.put(R.id.loginLinkText, 8);
        sViewsWithIds.put(R.id.privacyPolicyText, 9);
        sViewsWithIds.put(R.id.isInitialized, 10);
    }

    @NonNull
    public final com.google.android.material.button.MaterialButton signupButton;
    @NonNull
    public final android.view.View socialLanding;
    @NonNull
    public final android.widget.TextView mobileInput;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final android.view.View inputRow;
    @NonNull
    public final android.widget.ImageView errorIcon;
    @NonNull
    public final android.widget.TextView countryCodeInput;
    @NonNull
    public final android.widget.TextView loginLinkText;
    @NonNull
    public final android.widget.TextView privacyPolicyText;
    @NonNull
    public final android.view.View isInitialized;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public MobileLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MobileLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.signupButton = (com.google.android.material.button.MaterialButton) bindings[1];
        this.socialLanding = (android.view.View) bindings[2];
        this.mobileInput = (android.widget.TextView) bindings[3];
        this.errorText = (android.widget.TextView) bindings[4];
        this.inputRow = (android.view.View) bindings[5];
        this.errorIcon = (android.widget.ImageView) bindings[6];
        this.countryCodeInput = (android.widget.TextView) bindings[7];
        this.loginLinkText = (android.widget.TextView) bindings[8];
        this.privacyPolicyText = (android.widget.TextView) bindings[9];
        this.isInitialized = (android.view.View) bindings[10];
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
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MobileLoginBinding>inflateInternal(inflater, R.layout.mobile_login, root, attachToRoot, component);
    }

    @NonNull
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MobileLoginBinding>inflateInternal(inflater, R.layout.mobile_login, null, false, component);
    }

    public static MobileLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MobileLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (MobileLoginBinding)bind(component, view, R.layout.mobile_login);
    }
}
