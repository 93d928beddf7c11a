/*
 * Base binding whose only public view is the root ConstraintLayout of a small layout; the
 * protected constructor also takes an ImageView but stores just the container.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractGoToAnswerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout goToAnswerContainer;

  protected AbstractGoToAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout goToAnswerContainer, ImageView goToAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToAnswerContainer = goToAnswerContainer;
  }
}
