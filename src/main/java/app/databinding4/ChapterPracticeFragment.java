/*
 * Holds a button and a text view taken from an inflated layout, and exposes them as public fields
 * once the base binding is set up with the given root.
 */
package app.databinding4;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChapterPracticeFragment extends ViewDataBinding {

  // views
  public final Button button;
  public final TextView tv;

  protected ChapterPracticeFragment(Object bindingComponent, View root, int localFieldCount,
      Button button, View ll, TextView tv) {
    super(bindingComponent, root, localFieldCount);

    this.button = button;
    this.tv = tv;
  }
}
