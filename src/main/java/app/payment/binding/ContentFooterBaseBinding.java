/*
 * Holds the views of a layout with a content container and a footer text for data binding. A
 * subclass finds the views and passes them in by position, and only the container and the footer
 * text are kept as public fields.
 */
package app.payment.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentFooterBaseBinding extends ViewDataBinding {
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  public final android.widget.TextView footerText;

  protected ContentFooterBaseBinding(Object bindingComponent, View root, int localFieldCount
    , android.widget.ImageView headerImage
    , android.widget.ImageView backImage
    , androidx.constraintlayout.widget.ConstraintLayout contentCL
    , android.widget.TextView footerTV
  ) {
    super(bindingComponent, root, localFieldCount);
    this.contentLayout = contentCL;
    this.footerText = footerTV;
  }
}
