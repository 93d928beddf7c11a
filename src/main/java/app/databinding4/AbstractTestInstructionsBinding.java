/*
 * Abstract binding base for a test instructions row that exposes the info text view as a public
 * final, non-null field set by the constructor.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTestInstructionsBinding extends ViewDataBinding {
  protected AbstractTestInstructionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dotTv, TextView testInstructionsInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    // Of the two text views passed in, only testInstructionsInfo is kept as a field.
    this.testInstructionsInfo = testInstructionsInfo;
  }

  @NonNull
  public final TextView testInstructionsInfo;
}
