/*
 * Holds the got_it_tooltip views, mapped once in the constructor into three public fields plus the
 * root. The constructor then calls invalidateAll, which sets the dirty flag and asks for a rebind.
 * executeBindings only clears that flag, since no expressions or variables are bound, so
 * hasPendingBindings turns false after the first pass. Instances come from the static inflate and
 * bind methods.
 */
package app.scholarship.binding;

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
 * Binding of the layout got_it_tooltip: its views found by id.
 */
public class GotItTooltipBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the mapped array where the view lands; slot 0 is the root, so
        // the three ids fill slots 1 to 3.
        sViewsWithIds.put(R.id.tooltipText, 1);
        sViewsWithIds.put(R.id.gotIt, 2);
        sViewsWithIds.put(R.id.icon, 3);
    }

    @NonNull
    public final android.widget.TextView tooltipText;
    @NonNull
    public final android.widget.TextView gotIt;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Nonzero means a rebind is pending; the constructor's invalidateAll leaves it at 1 and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public GotItTooltipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GotItTooltipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tooltipText = (android.widget.TextView) bindings[1];
        this.gotIt = (android.widget.TextView) bindings[2];
        this.icon = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag was read while mapping, and clearing it leaves the tag free.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from that
        // view.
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
        // Nothing observable is bound, so no field change ever marks this binding dirty.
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
        // No variable fields exist here, so the value is dropped and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static GotItTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GotItTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GotItTooltipBinding>inflateInternal(inflater, R.layout.got_it_tooltip, root, attachToRoot, component);
    }

    @NonNull
    public static GotItTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GotItTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the view gets no parent layout params until the
        // caller adds it to a container.
        return ViewDataBinding.<GotItTooltipBinding>inflateInternal(inflater, R.layout.got_it_tooltip, null, false, component);
    }

    public static GotItTooltipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GotItTooltipBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by the got_it_tooltip layout id, so the cast expects a view inflated
        // from that layout.
        return (GotItTooltipBinding)bind(component, view, R.layout.got_it_tooltip);
    }
}
