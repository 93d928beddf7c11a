/*
 * Abstract base binding that publishes a layout's root ConstraintLayout, an ImageView and a
 * TextView as public final fields. Subclasses supply the views that data binding located, and the
 * constructor stores them after initialising ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBaseBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final TextView textView;

  protected ConstraintBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.textView = textView;
  }
}
