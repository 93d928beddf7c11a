/*
 * Abstract data-binding base for a two-button layout, exposing a primary MaterialButton and a
 * secondary plain Button as public final fields that the subclass constructor sets once.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBaseBinding extends ViewDataBinding {
  public final MaterialButton primaryButton;

  public final Button secondaryButton;

  protected ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, View halfImageStrip, Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
}
