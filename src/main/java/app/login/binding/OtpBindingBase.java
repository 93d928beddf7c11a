/*
 * Gives typed access to the fragment_signup_otp layout: ten views looked up by id and three
 * included layouts, each with its own binding. The includes are one signup_user_info and two
 * separate copies of custom_toast_layout. Construction maps the inflated tree into fourteen slots,
 * casts them into fields and registers the three included bindings as children. A single dirty
 * flag under the instance lock tracks this binding. invalidateAll, hasPendingBindings and
 * executeBindings each visit the three children in the same fixed order. With no layout variables
 * or observed fields, executing bindings only clears the flag and flushes the children.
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
 * Binding of the layout fragment_signup_otp: its views found by id.
 */
public class OtpBindingBase extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots in all. The three includes sit under the root view at slot 0 and take
        // slots 1, 2 and 3. Because custom_toast_layout appears twice, only the slot number tells
        // the two toast bindings apart.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"signup_user_info", "custom_toast_layout", "custom_toast_layout"},
            new int[] {1, 2, 3},
            new int[] {R.layout.signup_user_info, R.layout.custom_toast_layout, R.layout.custom_toast_layout});
        // Slots 4 to 13 belong to the ten views with ids, in the order the constructor reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.otp_header_text, 4);
        sViewsWithIds.put(R.id.waiting_otp_image, 5);
        sViewsWithIds.put(R.id.otp_detected_image, 6);
        sViewsWithIds.put(R.id.otp_status_text, 7);
        sViewsWithIds.put(R.id.otp_et, 8);
        sViewsWithIds.put(R.id.otp_bottom_bar, 9);
        sViewsWithIds.put(R.id.otp_error_text, 10);
        sViewsWithIds.put(R.id.request_otp_tv, 11);
        sViewsWithIds.put(R.id.cta_separator, 12);
        sViewsWithIds.put(R.id.request_call_otp_tv, 13);
    }

    @NonNull
    public final app.login.binding.SignupUserInfoBinding includeSignupUserInfo;
    /**
     * Bound from slot 2. It uses the same layout as otpNotDetected at slot 3 but is a separate
     * instance, so changing one leaves the other untouched.
     */
    @NonNull
    public final app.masterclass.databinding.CustomToastBaseBinding otpSentToAll;
    @NonNull
    public final app.masterclass.databinding.CustomToastBaseBinding otpNotDetected;
    @NonNull
    public final android.widget.TextView otpHeaderText;
    @NonNull
    public final android.widget.ImageView waitingOtpImage;
    @NonNull
    public final android.widget.ImageView otpDetectedImage;
    @NonNull
    public final android.widget.TextView otpStatusText;
    @NonNull
    public final com.dornerio.tbapp.customviews.PinEditText otpEt;
    @NonNull
    public final android.view.View otpBottomBar;
    @NonNull
    public final android.widget.TextView otpErrorText;
    @NonNull
    public final android.widget.TextView requestOtpTv;
    @NonNull
    public final android.view.View ctaSeparator;
    @NonNull
    public final android.widget.TextView requestCallOtpTv;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1 so the binding is dirty from creation; invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public OtpBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, bindings[0] is the root LinearLayout, bindings[1] the
        // SignupUserInfoBinding, and bindings[13] the view with id request_call_otp_tv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private OtpBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.includeSignupUserInfo = (app.login.binding.SignupUserInfoBinding) bindings[1];
        this.otpSentToAll = (app.masterclass.databinding.CustomToastBaseBinding) bindings[2];
        this.otpNotDetected = (app.masterclass.databinding.CustomToastBaseBinding) bindings[3];
        this.otpHeaderText = (android.widget.TextView) bindings[4];
        this.waitingOtpImage = (android.widget.ImageView) bindings[5];
        this.otpDetectedImage = (android.widget.ImageView) bindings[6];
        this.otpStatusText = (android.widget.TextView) bindings[7];
        // The layout's otp_et view must be that pin input class or a subclass; otherwise
        // construction throws.
        this.otpEt = (com.dornerio.tbapp.customviews.PinEditText) bindings[8];
        this.otpBottomBar = (android.view.View) bindings[9];
        this.otpErrorText = (android.widget.TextView) bindings[10];
        this.requestOtpTv = (android.widget.TextView) bindings[11];
        this.ctaSeparator = (android.view.View) bindings[12];
        this.requestCallOtpTv = (android.widget.TextView) bindings[13];
        // All three includes become children of this binding, so their pending work runs through
        // this parent.
        setContainedBinding(this.includeSignupUserInfo);
        setContainedBinding(this.otpSentToAll);
        setContainedBinding(this.otpNotDetected);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's marker tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The children are invalidated in slot order before the single rebind request, which then
        // covers all four bindings in one frame.
        includeSignupUserInfo.invalidateAll();
        otpSentToAll.invalidateAll();
        otpNotDetected.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks each child in turn and stops at the first one with pending work.
        if (includeSignupUserInfo.hasPendingBindings()) {
            return true;
        }
        if (otpSentToAll.hasPendingBindings()) {
            return true;
        }
        if (otpNotDetected.hasPendingBindings()) {
            return true;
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
        // The children are flushed after the parent clears its flag; a child that has no pending
        // bindings returns without work.
        executeBindingsOn(includeSignupUserInfo);
        executeBindingsOn(otpSentToAll);
        executeBindingsOn(otpNotDetected);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static OtpBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OtpBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OtpBindingBase>inflateInternal(inflater, R.layout.fragment_signup_otp, root, attachToRoot, component);
    }

    @NonNull
    public static OtpBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OtpBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is not attached anywhere.
        return ViewDataBinding.<OtpBindingBase>inflateInternal(inflater, R.layout.fragment_signup_otp, null, false, component);
    }

    public static OtpBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OtpBindingBase bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of a fragment_signup_otp layout.
        return (OtpBindingBase)bind(component, view, R.layout.fragment_signup_otp);
    }
}
