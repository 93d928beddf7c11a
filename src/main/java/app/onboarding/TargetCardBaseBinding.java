/*
 * Gives typed access to the views of the onboarding_target_rv_item layout: a check box, an image
 * and a name text under a FrameLayout root. The public constructor has mapBindings fill four
 * slots, and the private constructor casts them into public final fields. The binding has no
 * variables or observed fields. Its dirty flag only shows whether the rebind that invalidateAll
 * schedules has run yet.
 */
package app.onboarding;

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
 * Binding of the layout onboarding_target_rv_item: its views found by id.
 */
public class TargetCardBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 must line up with the indexes read in the private constructor; 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkBox, 1);
        sViewsWithIds.put(R.id.targetIv, 2);
        sViewsWithIds.put(R.id.nameText, 3);
    }

    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.ImageView targetIv;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 at creation, 0x1 after the constructor's invalidateAll, and 0 after executeBindings.
     */
    private long mDirtyFlags = -1;

    public TargetCardBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TargetCardBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view of another type at any of these ids makes the cast throw a ClassCastException
        // during construction.
        this.checkBox = (android.widget.CheckBox) bindings[1];
        this.targetIv = (android.widget.ImageView) bindings[2];
        this.nameText = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's layout tag and stores this binding on the root, so the view can later
        // return its binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this object's lock so that cross-thread invalidation and
        // executeBindings do not race.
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

    /**
     * No observed fields were registered (count 0 in the super call), so nothing here causes a
     * rebind.
     */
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

    /**
     * Returns true for any variableId; nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static TargetCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TargetCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TargetCardBaseBinding>inflateInternal(inflater, R.layout.onboarding_target_rv_item, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and without attaching, using the default component.
     */
    @NonNull
    public static TargetCardBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TargetCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TargetCardBaseBinding>inflateInternal(inflater, R.layout.onboarding_target_rv_item, null, false, component);
    }

    /**
     * Binds an already inflated onboarding_target_rv_item view through the default component.
     */
    public static TargetCardBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TargetCardBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (TargetCardBaseBinding)bind(component, view, R.layout.onboarding_target_rv_item);
    }
}
