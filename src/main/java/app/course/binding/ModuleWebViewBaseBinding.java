/*
 * Base binding for a layout that exposes a single WebView, with a RichTextViewModel presenter
 * variable that a subclass stores through setPresenter.
 */
package app.course.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.course.ui.RichTextViewModel;

public abstract class ModuleWebViewBaseBinding extends ViewDataBinding {
  protected RichTextViewModel mPresenter;

  public final WebView webView;

  protected ModuleWebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setPresenter(RichTextViewModel presenter);
}
