/*
 * Abstract data-binding base that exposes an icon, a label and the surrounding material card as
 * public final fields, which a subclass fills through this constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardTextBinding2 extends ViewDataBinding {
  public final ImageView iconImage;
  public final TextView labelText;
  public final MaterialCardView containerCard;

  /**
   * Parameter order differs from field order: the TextView comes first and becomes labelText, then
   * the ImageView and the card.
   */
  protected CardTextBinding2(Object obj, View view, int i2, TextView textView, ImageView imageView,
                             MaterialCardView materialCardView) {
    super(obj, view, i2);
    this.labelText = textView;
    this.iconImage = imageView;
    this.containerCard = materialCardView;
  }
}
