/*
 * Gives typed access to the four LinearLayouts of the social_landing layout, looked up by id, with
 * no variables or expressions bound to them. The static id table tells mapBindings which slot of
 * its result array each view goes into, and the private constructor casts those slots into the
 * public fields. A single dirty bit tracks pending work, set by invalidateAll and cleared by
 * executeBindings, which writes nothing to the views. The static inflate and bind methods route to
 * the ViewDataBinding helpers with the default component.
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
 * Binding of the layout social_landing: its views found by id.
 */
public class SocialLandingBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot in the array from mapBindings. It must match the index the
        // private constructor casts for that field, and slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tc_login_container, 1);
        sViewsWithIds.put(R.id.tc_login_layout, 2);
        sViewsWithIds.put(R.id.divider_layout, 3);
        sViewsWithIds.put(R.id.gplus_login_layout, 4);
    }

    @NonNull
    public final android.widget.LinearLayout tcLoginContainer;
    @NonNull
    public final android.widget.LinearLayout tcLoginLayout;
    @NonNull
    public final android.widget.LinearLayout dividerLayout;
    @NonNull
    public final android.widget.LinearLayout gplusLoginLayout;
    /**
     * The root LinearLayout, taken from slot 0 of the mapped array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1 with all bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to one bit.
     */
    private long mDirtyFlags = -1;

    public SocialLandingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root in slot 0 plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SocialLandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observable local fields. With none registered, onFieldChange is never
        // handed a field to react to.
        super(bindingComponent, root, 0);
        this.tcLoginContainer = (android.widget.LinearLayout) bindings[1];
        this.tcLoginLayout = (android.widget.LinearLayout) bindings[2];
        this.dividerLayout = (android.widget.LinearLayout) bindings[3];
        this.gplusLoginLayout = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root. setRootTag then stores this binding
        // on the root so a later bind on that view can look it up.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in use. With no variables, one bit stands for rebinding
                // everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once after the last
            // invalidateAll.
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
            // No variable values are pushed to the views, so a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static SocialLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SocialLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates social_landing and returns its binding. root and attachToRoot
        // behave as in LayoutInflater.inflate.
        return ViewDataBinding.<SocialLandingBinding>inflateInternal(inflater, R.layout.social_landing, root, attachToRoot, component);
    }

    @NonNull
    public static SocialLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SocialLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller adds the root view itself.
        return ViewDataBinding.<SocialLandingBinding>inflateInternal(inflater, R.layout.social_landing, null, false, component);
    }

    public static SocialLandingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocialLandingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for this view belongs to a social_landing layout.
        return (SocialLandingBinding)bind(component, view, R.layout.social_landing);
    }
}
