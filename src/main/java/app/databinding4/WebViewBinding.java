/*
 * Base binding that keeps four of its constructor's five views as public fields: an ImageView, a
 * title text, a WebView and a body text. Subclasses pass the views in parameter order, with a
 * NestedScrollableHost second, after the component, root and field count sent to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    public final android.widget.ImageView imageView;
    public final TextView titleText;
    public final android.webkit.WebView webView;
    public final android.widget.TextView bodyText;

    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView imageView
            , com.dornerio.tbapp.libs.utils.NestedScrollableHost hostView
            , TextView titleText
            , android.webkit.WebView webView
            , android.widget.TextView bodyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.webView = webView;
        this.bodyText = bodyText;
    }
}
