/*
 * Abstract base binding for a course card built from several ConstraintLayout sections (classes,
 * quiz, mock, video and more), each with its own images and texts. Subclasses pass every located
 * view to the constructor. The constructor initialises ViewDataBinding and then stores the views
 * that callers reach through its public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CourseCardBaseBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final ImageView imageView1;

  public final TextView textView;

  public final TextView tvPlusTv;

  public final ConstraintLayout layout2;

  public final TextView textView1;

  public final TextView textView2;

  public final ConstraintLayout quizCl;

  public final TextView textView3;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ConstraintLayout mockNowCl;

  public final TextView testTv;

  public final ImageView closeTv;

  public final ImageView imageView5;

  public final ConstraintLayout videoCl;

  public final TextView textView5;

  /**
   * Arguments must arrive in exactly the order the subclass lists them. Many of them share a type
   * (ImageView, TextView or ConstraintLayout), so swapping two positions still compiles but
   * attaches the wrong view to a field.
   */
  protected CourseCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout classesCl, ImageView imageView, ImageView imageView1, TextView textView,
      ConstraintLayout tvCl, TextView tvPlusTv, ConstraintLayout layout2, TextView textView1,
      ImageView imageView2, TextView textView2, ConstraintLayout mockCl,
      ConstraintLayout quizCl, TextView textView3, ImageView imageView3, ConstraintLayout classCl,
      ImageView imageView4, ConstraintLayout mockNowCl, TextView testTv, ImageView closeTv,
      ImageView imageView5, ConstraintLayout videoCl,
      ConstraintLayout layout8, ImageView imageView7, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned from the argument with the same name, so a public field name always
    // matches its constructor parameter name.
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.textView = textView;
    this.tvPlusTv = tvPlusTv;
    this.layout2 = layout2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.quizCl = quizCl;
    this.textView3 = textView3;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.mockNowCl = mockNowCl;
    this.testTv = testTv;
    this.closeTv = closeTv;
    this.imageView5 = imageView5;
    this.videoCl = videoCl;
    this.textView5 = textView5;
  }
}
