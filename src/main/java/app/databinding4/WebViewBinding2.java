/*
 * Exposes a single observable web view as a public final field, assigned in the constructor after
 * the base binding is created from the root view.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_question.ObservableWebView;

public abstract class WebViewBinding2 extends ViewDataBinding {

  // views
  public final ObservableWebView webView;

  protected WebViewBinding2(Object bindingComponent, View root, int localFieldCount,
      ObservableWebView webView) {
    super(bindingComponent, root, localFieldCount);

    this.webView = webView;
  }
}
