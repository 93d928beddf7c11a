/*
 * Reuses the view fields and id mapping of DownloadWebViewBaseBinding for the layout
 * layout_super_landing_about_the_goal, whose id comes from the tb_super module's R. Only the
 * static factories differ: each passes that layout id to ViewDataBinding, which inflates the tree
 * and builds the binding. The fields are then filled through the base constructor's mapBindings
 * call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

/**
 * Binding of the layout layout_super_landing_about_the_goal: its views found by id.
 */
public class DownloadWebViewBinding extends DownloadWebViewBaseBinding {
    // DownloadWebViewBaseBinding finds the sheet's close icon, title, download button and text and web view under this layout's root.
    public DownloadWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static DownloadWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DownloadWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go straight to the inflater; with attachToRoot true, the new tree
        // is added under root.
        return ViewDataBinding.<DownloadWebViewBinding>inflateInternal(inflater, R.layout.layout_super_landing_about_the_goal, root, attachToRoot, component);
    }

    @NonNull
    public static DownloadWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DownloadWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DownloadWebViewBinding>inflateInternal(inflater, R.layout.layout_super_landing_about_the_goal, null, false, component);
    }

    public static DownloadWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks up the binding for a view already inflated from this layout, and the cast
        // narrows the ViewDataBinding it returns.
        return (DownloadWebViewBinding)bind(component, view, R.layout.layout_super_landing_about_the_goal);
    }
}
