/*
 * Abstract binding base that holds one MaterialButton as a public final field, filled by
 * subclasses such as ItemBlueButtonBinding from their mapped views.
 */
package app.course.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class MaterialButtonBaseBinding extends ViewDataBinding {
  public final MaterialButton button;

  protected MaterialButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
