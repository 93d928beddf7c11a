package app.binding3;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract ViewDataBinding base for a web page layout, whose constructor takes a progress bar, a
 * shade view and a WebView with the component, root and field count.
 */
public abstract class WebProgressBaseBinding extends ViewDataBinding {
  protected WebProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, View shade, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
