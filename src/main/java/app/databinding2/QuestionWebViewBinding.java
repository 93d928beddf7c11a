/*
 * Base binding for the question web view screen, exposing an overlay view, the content layout, a
 * nested ValroZoUserBinding and an ObservableWebView. overlayView receives the emptyStateNoData
 * argument, and includeLoading is taken but not stored.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_question.ObservableWebView;

public abstract class QuestionWebViewBinding extends ViewDataBinding {
  public final View overlayView;

  public final ConstraintLayout contentLayout;

  public final ValroZoUserBinding userBinding;

  public final ObservableWebView webView;

  protected QuestionWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyStateNoData, View includeLoading, ConstraintLayout contentLayout,
      ValroZoUserBinding userBinding, ObservableWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayView = emptyStateNoData;
    this.contentLayout = contentLayout;
    this.userBinding = userBinding;
    this.webView = webView;
  }
}
