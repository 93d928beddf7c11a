/*
 * Abstract binding base that exposes a single question number text view as a public final,
 * non-null field, which the subclass supplies through the constructor.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractQuestionNumberBinding extends ViewDataBinding {
  protected AbstractQuestionNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView questionNumberTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionNumberTv = questionNumberTv;
  }

  @NonNull
  public final TextView questionNumberTv;
}
