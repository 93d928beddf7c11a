/*
 * Holds typed references to the views of the fragment_signup_first layout and to the binding of
 * its included social_landing layout, all filled from one pass over the inflated view tree. The
 * static inflate and bind methods produce an instance through the constructor. The constructor
 * casts each slot of the mapped array into a field, registers the included binding as a child,
 * tags the root and marks itself dirty. After that, invalidateAll, hasPendingBindings and
 * executeBindings share one dirty flag, guarded by the instance lock, and pass each call on to the
 * included binding so both refresh together.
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
 * Binding of the layout fragment_signup_first: its views found by id.
 */
public class MobileLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: the include sits under the root view at slot 0, and its social_landing
        // binding takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"social_landing"},
            new int[] {1},
            new int[] {R.layout.social_landing});
        // Maps each view id to its slot in the array mapBindings returns. Slots 2 to 9 follow the
        // order the constructor reads, so a new view needs an id here, a higher count than 10 and
        // a cast of its slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_row, 2);
        sViewsWithIds.put(R.id.country_code_input, 3);
        sViewsWithIds.put(R.id.mobile_input, 4);
        sViewsWithIds.put(R.id.error_icon, 5);
        sViewsWithIds.put(R.id.error_text, 6);
        sViewsWithIds.put(R.id.signup_button, 7);
        sViewsWithIds.put(R.id.login_link_text, 8);
        sViewsWithIds.put(R.id.privacy_policy_text, 9);
    }

    @NonNull
    public final app.login.binding.SocialLandingBinding socialLanding;
    @NonNull
    public final android.widget.LinearLayout inputRow;
    @NonNull
    public final android.widget.TextView countryCodeInput;
    @NonNull
    public final android.widget.EditText mobileInput;
    @NonNull
    public final android.widget.ImageView errorIcon;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final com.google.android.material.button.MaterialButton signupButton;
    @NonNull
    public final android.widget.TextView loginLinkText;
    @NonNull
    public final android.widget.TextView privacyPolicyText;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts as -1, every bit set, so the binding counts as dirty even before the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1;

    public MobileLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 10 slots: slot 0 the root, slot 1 the
        // included binding, and slots 2 to 9 the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MobileLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to; with none,
        // onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout, or construction fails with a
        // ClassCastException.
        this.socialLanding = (app.login.binding.SocialLandingBinding) bindings[1];
        this.inputRow = (android.widget.LinearLayout) bindings[2];
        this.countryCodeInput = (android.widget.TextView) bindings[3];
        this.mobileInput = (android.widget.EditText) bindings[4];
        this.errorIcon = (android.widget.ImageView) bindings[5];
        this.errorText = (android.widget.TextView) bindings[6];
        this.signupButton = (com.google.android.material.button.MaterialButton) bindings[7];
        this.loginLinkText = (android.widget.TextView) bindings[8];
        this.privacyPolicyText = (android.widget.TextView) bindings[9];
        // Marks the included binding as contained in this one, so requests to run its pending
        // bindings go through this parent.
        setContainedBinding(this.socialLanding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag the layout put on the root. setRootTag then stores this binding on
        // the root, so a later bind or getBinding on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; any nonzero value means a rebind is due.
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well, because executeBindings reruns it only through
        // executeBindingsOn.
        socialLanding.invalidateAll();
        // Schedules executeBindings for a later frame instead of running it now, so several
        // invalidations collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true as soon as either this binding or the included one has work left; the
            // lock is released before the child is asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (socialLanding.hasPendingBindings()) {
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
        // Flushes the included binding in the same pass, after this binding's flag is cleared.
        executeBindingsOn(socialLanding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_signup_first; when attachToRoot is true, the new views are added to
        // root.
        return ViewDataBinding.<MobileLoginBinding>inflateInternal(inflater, R.layout.fragment_signup_first, root, attachToRoot, component);
    }

    @NonNull
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout parameters of the root are not applied and nothing is
        // attached.
        return ViewDataBinding.<MobileLoginBinding>inflateInternal(inflater, R.layout.fragment_signup_first, null, false, component);
    }

    public static MobileLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MobileLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_signup_first layout; the result is cast to this
        // class.
        return (MobileLoginBinding)bind(component, view, R.layout.fragment_signup_first);
    }
}
