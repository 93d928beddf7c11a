/*
 * Abstract data-binding base exposing two ImageViews and a TextView that a subclass passes in.
 */
package app.livechat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileBaseBinding extends ViewDataBinding {
  public final ImageView leftIcon;

  public final TextView titleText;

  public final ImageView rightIcon;

  /**
   * Argument order is leftIcon, titleText, rightIcon; subclasses fill it by slot index.
   */
  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, TextView titleText, ImageView rightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.titleText = titleText;
    this.rightIcon = rightIcon;
  }
}
