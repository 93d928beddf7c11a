/*
 * Base binding that exposes only the WebView of a rich-text layout; it declares no variables, so
 * subclasses need no setters.
 */
package app.course.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class RichTextWebViewBaseBinding extends ViewDataBinding {
  public final WebView webView;

  protected RichTextWebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
