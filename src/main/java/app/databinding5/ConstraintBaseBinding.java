/*
 * Base binding that receives four views from a subclass but keeps only the ConstraintLayout passed
 * as topicLocationWrapper, exposing it as contentLayout. The two TextViews and the ImageView are
 * accepted and not stored.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  protected ConstraintBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView7, ConstraintLayout topicLocationWrapper, TextView topicNameEn,
      ImageView topicRightArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = topicLocationWrapper;
  }
}
