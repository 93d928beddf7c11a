/*
 * Exposes the root container of the valroZo layout, taken from the views that a subclass passes to
 * the constructor; its image and text views are reached through that root.
 */
package app.doubt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ValroZoBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout rootLayout;

  protected ValroZoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView valroZoIv, TextView valroZoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
