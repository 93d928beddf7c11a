/*
 * Holds the views of the referral_card_layout layout for data binding: a heading, a container for
 * description lines, and a button area with invite, copy-code and copied buttons. The constructor
 * maps the inflated tree into slots by id, tags the root with this binding and schedules a first
 * rebind. The static inflate and bind methods create a binding or find it for an existing view. No
 * variables are bound, so the dirty flag only tracks whether that rebind has run.
 */
package referralbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.referral.R;

/**
 * Binding of the layout referral_card_layout: its views found by id.
 */
public class ReferralCardLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The six ids take slots 1 through 6 in layout order of this map, and slot 0 holds the
        // root.
        sViewsWithIds.put(R.id.heading_text, 1);
        sViewsWithIds.put(R.id.description_container, 2);
        sViewsWithIds.put(R.id.buttons_cardview, 3);
        sViewsWithIds.put(R.id.invite_button, 4);
        sViewsWithIds.put(R.id.copy_code_button, 5);
        sViewsWithIds.put(R.id.copied_button, 6);
    }

    @NonNull
    public final android.widget.TextView headingText;
    @NonNull
    public final android.widget.LinearLayout descriptionContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout buttonsCardview;
    @NonNull
    public final com.google.android.material.button.MaterialButton inviteButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton copyCodeButton;
    /**
     * The copied and copy-code buttons are separate views, so showing one state over the other is
     * up to the code that uses this binding.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton copiedButton;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set until the constructor's invalidateAll sets it to one bit. Zero means no rebind
     * is pending.
     */
    private long mDirtyFlags = -1;

    public ReferralCardLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReferralCardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each field reads the slot its id maps to above. The casts must match the view types in
        // the layout, or construction fails with a ClassCastException.
        this.headingText = (android.widget.TextView) bindings[1];
        this.descriptionContainer = (android.widget.LinearLayout) bindings[2];
        this.buttonsCardview = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.inviteButton = (com.google.android.material.button.MaterialButton) bindings[4];
        this.copyCodeButton = (com.google.android.material.button.MaterialButton) bindings[5];
        this.copiedButton = (com.google.android.material.button.MaterialButton) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag after mapping, so it is not matched again.
        this.mboundView0.setTag(null);
        // Registers this binding on the root so DataBindingUtil can return it for that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for the next frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, as the 0 passed to super says, so nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ReferralCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the deprecated overload below takes one
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReferralCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the card comes back
        // unattached.
        return ViewDataBinding.<ReferralCardLayoutBinding>inflateInternal(inflater, R.layout.referral_card_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ReferralCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReferralCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the inflated root gets no layout parameters from one.
        return ViewDataBinding.<ReferralCardLayoutBinding>inflateInternal(inflater, R.layout.referral_card_layout, null, false, component);
    }

    public static ReferralCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReferralCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view inflated from referral_card_layout; the cast assumes the binding found for
        // that view is of this class.
        return (ReferralCardLayoutBinding)bind(component, view, R.layout.referral_card_layout);
    }
}
