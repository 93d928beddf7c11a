/*
 * Wraps one inflated download_web_view_base tree so callers reach its close icon, title, download
 * button, download text and web view as typed fields. The static inflate and bind methods pass the
 * layout id to ViewDataBinding, which builds the tree and calls the public constructor. That
 * constructor gathers the views into an array by id through mapBindings, and the private
 * constructor casts each slot to its field. The layout sets no values, so a single dirty flag is
 * all the state: invalidateAll raises it and asks for a rebind, and executeBindings clears it.
 */
package app.databinding;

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
 * Binding of the layout download_web_view_base: its views found by id.
 */
public class DownloadWebViewBaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array is the root, and each id here picks the slot its view lands
        // in, so webView, put at 5, is read back as bindings[5]. These slot numbers must stay in
        // step with the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crossIcon, 1);
        sViewsWithIds.put(R.id.goalTitleText, 2);
        sViewsWithIds.put(R.id.buttonLayout, 3);
        sViewsWithIds.put(R.id.downloadText, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }

    @NonNull
    public final android.widget.ImageView crossIcon;
    @NonNull
    public final android.widget.TextView goalTitleText;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonLayout;
    @NonNull
    public final android.widget.TextView downloadText;
    @NonNull
    public final android.webkit.WebView webView;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public DownloadWebViewBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DownloadWebViewBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.crossIcon = (android.widget.ImageView) bindings[1];
        this.goalTitleText = (android.widget.TextView) bindings[2];
        this.buttonLayout = (com.google.android.material.button.MaterialButton) bindings[3];
        this.downloadText = (android.widget.TextView) bindings[4];
        this.webView = (android.webkit.WebView) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once the views are mapped; setRootTag then links this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty straight away, so the first rebind pass has work pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, here and in hasPendingBindings and
        // executeBindings.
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
        // No observable fields are tracked (the local field count passed up is 0), so a field
        // change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to put into the views, so a pass only clears the flag that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static DownloadWebViewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DownloadWebViewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DownloadWebViewBaseBinding>inflateInternal(inflater, R.layout.download_web_view_base, root, attachToRoot, component);
    }

    @NonNull
    public static DownloadWebViewBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DownloadWebViewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root gets no layout params from one and is left unattached.
        return ViewDataBinding.<DownloadWebViewBaseBinding>inflateInternal(inflater, R.layout.download_web_view_base, null, false, component);
    }

    public static DownloadWebViewBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadWebViewBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (DownloadWebViewBaseBinding)bind(component, view, R.layout.download_web_view_base);
    }
}
