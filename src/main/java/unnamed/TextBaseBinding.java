/*
 * Abstract base that exposes a single title TextView as the public final field
 * enrolledTestTitleTv, set from the constructor argument after ViewDataBinding's constructor runs.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView enrolledTestTitleTv;

  protected TextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView enrolledTestTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enrolledTestTitleTv = enrolledTestTitleTv;
  }
}
