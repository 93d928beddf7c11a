/*
 * Abstract data-binding base for a layout of an image, a text view, two material cards, a second
 * image and a button; it exposes no view fields of its own.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ButtonCardBinding extends ViewDataBinding {

  /**
   * Only obj, the root view and the observed-field count i2 are passed up to ViewDataBinding.
   */
  protected ButtonCardBinding(Object obj, View view, int i2, ImageView imageView,
                              MaterialCardView materialCardView, TextView textView,
                              MaterialCardView materialCardView2, ImageView imageView2,
                              MaterialButton materialButton) {
    super(obj, view, i2);
  }
}
