/*
 * Exposes a clickable linear layout and a questions text view as public fields, assigned once in
 * the constructor after the base binding is created.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {

  // views
  public final LinearLayout buttonClicker;
  public final TextView questions;

  protected LinearTextBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout buttonClicker, TextView questions) {
    super(bindingComponent, root, localFieldCount);

    this.buttonClicker = buttonClicker;
    this.questions = questions;
  }
}
