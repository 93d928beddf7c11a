/*
 * Holds the views of the refer_and_earn_invited_popup layout for data binding: three TextViews, an
 * action Button and a close ImageView, all inside a FrameLayout root. The constructor maps the
 * inflated tree into slots by id, keeps the root's binding tag and schedules a first rebind. The
 * static inflate and bind methods create a binding or find it for an existing view. The layout has
 * no variables, so its dirty flag only marks whether that rebind is still due.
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
 * Binding of the layout refer_and_earn_invited_popup: its views found by id.
 */
public class ReferAndEarnInvitedPopupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The five ids fill slots 2 through 6 of the array that mapBindings returns; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.greetingText, 2);
        sViewsWithIds.put(R.id.giftMessageText, 3);
        sViewsWithIds.put(R.id.couponMessageText, 4);
        sViewsWithIds.put(R.id.actionButton, 5);
        sViewsWithIds.put(R.id.closeButton, 6);
    }

    @NonNull
    public final android.widget.TextView greetingText;
    @NonNull
    public final android.widget.TextView giftMessageText;
    @NonNull
    public final android.widget.TextView couponMessageText;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits set until the constructor's invalidateAll sets it to one bit. Zero means nothing is
     * pending.
     */
    private long mDirtyFlags = -1;

    public ReferAndEarnInvitedPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, covering index 0 through the highest mapped slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReferAndEarnInvitedPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each field reads the slot its id was mapped to above, so changing an id's slot number
        // must change its cast here too.
        this.greetingText = (android.widget.TextView) bindings[2];
        this.giftMessageText = (android.widget.TextView) bindings[3];
        this.couponMessageText = (android.widget.TextView) bindings[4];
        this.actionButton = (android.widget.Button) bindings[5];
        this.closeButton = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's lookup tag once mapping is done, so it is not matched again.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil can return it for that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs executeBindings on the next frame rather than immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no observable fields are watched, so no field change calls
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions in the layout, clearing the flag is all the rebind does.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ReferAndEarnInvitedPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the deprecated overload below takes one
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReferAndEarnInvitedPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the popup view is
        // returned unattached.
        return ViewDataBinding.<ReferAndEarnInvitedPopupBinding>inflateInternal(inflater, R.layout.refer_and_earn_invited_popup, root, attachToRoot, component);
    }

    @NonNull
    public static ReferAndEarnInvitedPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReferAndEarnInvitedPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so no parent applies layout parameters to the inflated root.
        return ViewDataBinding.<ReferAndEarnInvitedPopupBinding>inflateInternal(inflater, R.layout.refer_and_earn_invited_popup, null, false, component);
    }

    public static ReferAndEarnInvitedPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReferAndEarnInvitedPopupBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from this layout; the cast assumes the binding found for it
        // is of this class.
        return (ReferAndEarnInvitedPopupBinding)bind(component, view, R.layout.refer_and_earn_invited_popup);
    }
}
