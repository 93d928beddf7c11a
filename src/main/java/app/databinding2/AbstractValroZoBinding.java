/*
 * Base binding that exposes the root ConstraintLayout of the ValroZo layout; the image and text
 * views given to the protected constructor are not kept as fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractValroZoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  protected AbstractValroZoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView valroZoIv, TextView valroZoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
