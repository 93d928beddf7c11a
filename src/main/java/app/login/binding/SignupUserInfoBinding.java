/*
 * Binds signup_user_info, a LinearLayout root with three text views exposed as fields.
 * OtpBindingBase includes this layout and holds an instance as a child. In that role, the parent's
 * invalidateAll, hasPendingBindings and executeBindings call into this class, and its pending work
 * runs through the parent. On its own it keeps one dirty flag under the instance lock and has no
 * variables or observed fields.
 */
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
 * Binding of the layout signup_user_info: its views found by id.
 */
public class SignupUserInfoBinding extends ViewDataBinding {
    /**
     * Null because this layout includes nothing.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // phone_number maps to slot 1, change_mobile to 2 and message to 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_number, 1);
        sViewsWithIds.put(R.id.change_mobile, 2);
        sViewsWithIds.put(R.id.message, 3);
    }

    @NonNull
    public final android.widget.TextView phoneNumber;
    @NonNull
    public final android.widget.TextView changeMobile;
    @NonNull
    public final android.widget.TextView message;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1 keeps the binding dirty from the moment it is built.
     */
    private long mDirtyFlags = -1;

    public SignupUserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SignupUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.phoneNumber = (android.widget.TextView) bindings[1];
        this.changeMobile = (android.widget.TextView) bindings[2];
        this.message = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag so setRootTag can attach this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit; the OTP parent calls this from its own invalidateAll.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The OTP parent asks this method before deciding that it has no pending work.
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
            // Clearing the flag is all there is to do; when the layout is included, this runs
            // through the parent's executeBindingsOn.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id is accepted and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SignupUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignupUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed to signup_user_info.
        return ViewDataBinding.<SignupUserInfoBinding>inflateInternal(inflater, R.layout.signup_user_info, root, attachToRoot, component);
    }

    @NonNull
    public static SignupUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignupUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SignupUserInfoBinding>inflateInternal(inflater, R.layout.signup_user_info, null, false, component);
    }

    public static SignupUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignupUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a signup_user_info layout.
        return (SignupUserInfoBinding)bind(component, view, R.layout.signup_user_info);
    }
}
