/*
 * Exposes a WebView, an error TextView, a LinearLayout and a ToolbarBinding2 header binding from
 * one layout. The ProgressBar passed in is not stored.
 */
package app.databinding5;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView errorTv;

    public final ToolbarBinding2 headerLayout;

    public final WebView webView;

    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount,
                             WebView webView, LinearLayout errorContainer, ProgressBar loadingView,
                             TextView errorTv, ToolbarBinding2 headerLayout
                             ) {
        super( bindingComponent, root,localFieldCount);

        // The container field is the LinearLayout passed as errorContainer.
        this.container = errorContainer;
        this.errorTv = errorTv;
        this.headerLayout = headerLayout;
        this.webView = webView;
    }
}
