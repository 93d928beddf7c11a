/*
 * Abstract data-binding base for a toolbar layout; of the views the subclass passes in, it keeps
 * the Toolbar as a public final field.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView startIcon, ImageView endIcon, ConstraintLayout container, Toolbar toolbar,
      TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
