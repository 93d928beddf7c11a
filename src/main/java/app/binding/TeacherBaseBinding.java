/*
 * Abstract base binding for a teacher card. It publishes the divider, the teacher's name,
 * experience and description texts, the NetworkCircularImageView photo, a video link text and the
 * containing MaterialCardView as public final fields. Subclasses pass the views in, and the
 * constructor stores each one after initialising ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class TeacherBaseBinding extends ViewDataBinding {
  public final View divider;

  public final TextView teacherDescriptionTv;

  public final TextView teacherExperienceTv;

  public final NetworkCircularImageView teacherImageIv;

  public final TextView teacherNameTv;

  public final AppCompatTextView testTeacherVideoTv;

  public final com.google.android.material.card.MaterialCardView teacherContainerMcv;

  /**
   * The container card is the last argument. A subclass whose root is that card can hand it in
   * here rather than keep a separate root field.
   */
  protected TeacherBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView teacherDescriptionTv, TextView teacherExperienceTv,
      NetworkCircularImageView teacherImageIv, TextView teacherNameTv,
      AppCompatTextView testTeacherVideoTv,
      com.google.android.material.card.MaterialCardView teacherContainerMcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.teacherDescriptionTv = teacherDescriptionTv;
    this.teacherExperienceTv = teacherExperienceTv;
    this.teacherImageIv = teacherImageIv;
    this.teacherNameTv = teacherNameTv;
    this.testTeacherVideoTv = testTeacherVideoTv;
    this.teacherContainerMcv = teacherContainerMcv;
  }
}
