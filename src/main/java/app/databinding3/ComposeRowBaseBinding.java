/*
 * Base binding for a row layout: the subclass passes in a heading, an image, a description and
 * other text views, the root layout and a ComposeView, and the constructor keeps the ComposeView
 * as a public final field.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeRowBaseBinding extends ViewDataBinding {

  public final ComposeView composeView;

  protected ComposeRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView heading, ComposeView composeViewdd, ConstraintLayout rootLayout, TextView textView,
      TextView textView3, ImageView image, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeViewdd;
  }
}
