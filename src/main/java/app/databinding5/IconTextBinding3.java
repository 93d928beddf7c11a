/*
 * Builds the binding for icon_text: two text views separated by a middle view inside a FrameLayout
 * root. The first constructor lets mapBindings walk the inflated tree into a four-slot array and
 * reads textTwo, middle and textOne from slots 1 to 3. It then tags the root and calls
 * invalidateAll. The protected constructor instead takes views a subclass has already found. In
 * both cases the scheduled pass only clears mDirtyFlags, and the static inflate and bind methods
 * produce instances for icon_text.
 */
package app.databinding5;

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
 * Binding of the layout icon_text: its views found by id.
 */
public class IconTextBinding3 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These are the slots the first constructor reads: textTwo from 1, middle from 2 and
        // textOne from 3.
        sViewsWithIds.put(R.id.textTwo, 1);
        sViewsWithIds.put(R.id.middle, 2);
        sViewsWithIds.put(R.id.textOne, 3);
    }

    @NonNull
    public final android.widget.TextView textTwo;
    @NonNull
    public final android.view.View middle;
    @NonNull
    public final android.widget.TextView textOne;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public IconTextBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IconTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textTwo = (android.widget.TextView) bindings[1];
        this.middle = (android.view.View) bindings[2];
        this.textOne = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the mapping tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** For the binding of another layout that holds these views (AttachmentBinding, a notes page's external link row). */
    protected IconTextBinding3(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView textTwo, android.view.View middle, android.widget.TextView textOne) {
        // Passes the caller's field count to super, whereas the first constructor always passes 0.
        super(bindingComponent, root, localFieldCount);
        this.textTwo = textTwo;
        this.middle = middle;
        this.textOne = textOne;
        // Casts root directly, so the given root must be a FrameLayout or this throws
        // ClassCastException. No tag clearing, setRootTag or invalidateAll happens in this
        // constructor. mDirtyFlags still starts at -1, so hasPendingBindings is true, but this
        // constructor requests no rebind itself.
        this.mboundView0 = (android.widget.FrameLayout) root;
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
        // Reports no change for any field id, so nothing observed here marks the binding dirty.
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
    public static IconTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IconTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates icon_text under root, attaching it only if attachToRoot is true.
        return ViewDataBinding.<IconTextBinding3>inflateInternal(inflater, R.layout.icon_text, root, attachToRoot, component);
    }

    @NonNull
    public static IconTextBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IconTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IconTextBinding3>inflateInternal(inflater, R.layout.icon_text, null, false, component);
    }

    public static IconTextBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IconTextBinding3 bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding built for a view inflated from icon_text.
        return (IconTextBinding3)bind(component, view, R.layout.icon_text);
    }
}
