/*
 * Binds the profile_user_info layout, a LinearLayout root holding three text views that are
 * exposed as fields. There are no included layouts, variables or observed fields, so the only
 * state is one dirty flag guarded by the instance lock. invalidateAll sets the flag,
 * hasPendingBindings reads it and executeBindings clears it. Callers obtain an instance through
 * inflate, which reads the layout from resources, or bind, which wraps a view already inflated.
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
 * Binding of the layout profile_user_info (the login steps' greeting, the e-mail or number being
 * logged in, and the link back to change it): its views found by id.
 */
public class ProfileBindingBase extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts; mapBindings then looks up only the ids
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // edit_link goes to slot 1, user_info_text to 2 and welcome_text to 3. Slot 0 is the root,
        // which gives the count of 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_link, 1);
        sViewsWithIds.put(R.id.user_info_text, 2);
        sViewsWithIds.put(R.id.welcome_text, 3);
    }

    @NonNull
    public final android.widget.TextView editLink;
    @NonNull
    public final android.widget.TextView userInfoText;
    @NonNull
    public final android.widget.TextView welcomeText;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1 marks every bit dirty until invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1;

    public ProfileBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProfileBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable fields, hence the 0 here and the false from onFieldChange.
        super(bindingComponent, root, 0);
        this.editLink = (android.widget.TextView) bindings[1];
        this.userInfoText = (android.widget.TextView) bindings[2];
        this.welcomeText = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then setting the root tag lets a later bind or getBinding on
        // this root return this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Posts a rebind for a later frame rather than running one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no children to ask, so only this flag decides.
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
            // Clearing the flag is the whole rebind, because the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id reports success and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ProfileBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed to profile_user_info whatever the caller passes.
        return ViewDataBinding.<ProfileBindingBase>inflateInternal(inflater, R.layout.profile_user_info, root, attachToRoot, component);
    }

    @NonNull
    public static ProfileBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ProfileBindingBase>inflateInternal(inflater, R.layout.profile_user_info, null, false, component);
    }

    public static ProfileBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a profile_user_info layout.
        return (ProfileBindingBase)bind(component, view, R.layout.profile_user_info);
    }
}
