/*
 * Abstract data-binding base for a card row with two icons, four text views and a divider, all
 * held as public final fields set once in the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DetailRowBinding extends ViewDataBinding {
  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final TextView footerText;
  public final TextView valueText;
  public final TextView titleText;
  public final TextView subtitleText;
  public final View divider;
  public final CardView cardView;

  /**
   * Argument order is not field order: textView is titleText, textView2 subtitleText, textView3
   * valueText and textView4 footerText, and view2 is the divider.
   */
  protected DetailRowBinding(Object obj, View view, int i2, View view2, TextView textView,
      LinearLayout linearLayout, TextView textView2, CardView cardView,
      TextView textView3, TextView textView4, ImageView imageView, ImageView imageView2) {
    super(obj, view, i2);
    this.divider = view2;
    this.titleText = textView;
    this.subtitleText = textView2;
    this.cardView = cardView;
    this.valueText = textView3;
    this.footerText = textView4;
    this.leftIcon = imageView;
    this.rightIcon = imageView2;
  }
}
