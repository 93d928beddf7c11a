/*
 * Exposes a type label and an observable web view as public final fields, both assigned in the
 * constructor after the base binding is built from root.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_question.ObservableWebView;

public abstract class TextWebBinding extends ViewDataBinding {

  // views
  public final TextView type;
  public final ObservableWebView webView;

  protected TextWebBinding(Object bindingComponent, View root, int localFieldCount, TextView type,
      ObservableWebView webView) {
    super(bindingComponent, root, localFieldCount);

    this.type = type;
    this.webView = webView;
  }
}
