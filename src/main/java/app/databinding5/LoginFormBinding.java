/*
 * Abstract data-binding base for a form with a title, a text input inside its TextInputLayout, an
 * error text and a submit button, exposed as public final fields set in the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding extends ViewDataBinding {
  public final Button submitButton;
  public final TextInputEditText inputField;
  public final TextInputLayout inputLayout;
  public final TextView titleText;
  public final TextView errorText;
  public final ConstraintLayout rootLayout;

  /**
   * textView becomes titleText and textView2 errorText; the ConstraintLayout is exposed as
   * rootLayout.
   */
  protected LoginFormBinding(Object obj, View view, int i2, TextView textView,
      ConstraintLayout constraintLayout, TextInputEditText textInputEditText,
      LinearLayout linearLayout, Button button, TextInputLayout textInputLayout, TextView textView2,
      LinearLayout linearLayout2) {
    super(obj, view, i2);
    this.titleText = textView;
    this.rootLayout = constraintLayout;
    this.inputField = textInputEditText;
    this.submitButton = button;
    this.inputLayout = textInputLayout;
    this.errorText = textView2;
  }
}
