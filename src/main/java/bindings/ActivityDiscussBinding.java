/*
 * Builds the binding of a root FrameLayout whose four id-only views, a WebView, a LinearLayout, a
 * ProgressBar and a TextView, are passed to WebViewBinding in slots 1 to 4. With no includes and
 * no variables, its state is a single dirty bit: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. The static inflate overloads go
 * through inflateInternal with R.layout.activity_discuss, and bind attaches to an already inflated
 * view.
 */
package bindings;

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
 * Binding of the layout activity_discuss: the discussion web view, the loading container with its
 * message, as the discussion screen reads them through WebViewBinding (no included header).
 */
public class ActivityDiscussBinding extends app.databinding5.WebViewBinding {
    /**
     * No include table, so mapBindings only places the root and the four id views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The numbers are slot indexes, not view ids; each id's view lands in its slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.R.id.web_view, 1);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.container, 2);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.progress_bar, 3);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.error_tv, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityDiscussBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityDiscussBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The final null fills the base constructor's last parameter with nothing, as this layout
        // has no view for it.
        super(bindingComponent, root, 0,
                (android.webkit.WebView) bindings[1],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.ProgressBar) bindings[3],
                (android.widget.TextView) bindings[4],
                null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag before setRootTag lets the binding use that tag for itself.
        this.mboundView0.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the bit; no view content is written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without keeping the variable.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ActivityDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when given, is the intended parent; attachToRoot decides whether the new view is
        // added to it.
        return ViewDataBinding.<ActivityDiscussBinding>inflateInternal(inflater, R.layout.activity_discuss, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDiscussBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the view is created detached.
        return ViewDataBinding.<ActivityDiscussBinding>inflateInternal(inflater, R.layout.activity_discuss, null, false, component);
    }

    public static ActivityDiscussBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDiscussBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of an inflated activity_discuss layout.
        return (ActivityDiscussBinding)bind(component, view, R.layout.activity_discuss);
    }
}
