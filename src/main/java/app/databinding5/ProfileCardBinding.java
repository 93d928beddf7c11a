/*
 * Abstract data-binding base for a profile card with an icon, a NetworkCircularImageView avatar
 * and three text views, held as public final fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class ProfileCardBinding extends ViewDataBinding {
  public final ImageView iconImage;
  public final NetworkCircularImageView avatarImage;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView badgeText;

  /**
   * Mapping: imageView goes to iconImage, textView2 to titleText, textView3 to subtitleText, the
   * NetworkCircularImageView to avatarImage and textView4 to badgeText.
   */
  protected ProfileCardBinding(Object obj, View view, int i2, ImageView imageView,
      ImageView imageView2, TextView textView, TextView textView2, TextView textView3,
      NetworkCircularImageView networkCircularImageView, TextView textView4) {
    super(obj, view, i2);
    this.iconImage = imageView;
    this.titleText = textView2;
    this.subtitleText = textView3;
    this.avatarImage = networkCircularImageView;
    this.badgeText = textView4;
  }
}
