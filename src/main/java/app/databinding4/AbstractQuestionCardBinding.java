/*
 * Abstract binding base for a question card, holding its bookmark, speed and tips icons, question
 * number, question text and student count views as public final fields. A subclass supplies the
 * views once through the constructor.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractQuestionCardBinding extends ViewDataBinding {
  protected AbstractQuestionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bookmarkIv, TextView questionNumberTv, TextView questionTv, ImageView speedIv,
      TextView studentCountTv, ImageView tipsFlashIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkIv = bookmarkIv;
    this.questionNumberTv = questionNumberTv;
    this.questionTv = questionTv;
    this.speedIv = speedIv;
    this.studentCountTv = studentCountTv;
    this.tipsFlashIv = tipsFlashIv;
  }

  @NonNull
  public final ImageView bookmarkIv;

  @NonNull
  public final TextView questionNumberTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final ImageView speedIv;

  @NonNull
  public final TextView studentCountTv;

  @NonNull
  public final ImageView tipsFlashIv;
}
