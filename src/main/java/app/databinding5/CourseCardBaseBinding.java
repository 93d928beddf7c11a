/*
 * Base binding that keeps four of the eight views a subclass passes, one ImageView and three
 * TextViews, and exposes them as public fields. The parameter names do not match the fields they
 * fill, so argument position decides the mapping.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CourseCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView courseImage;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final TextView courseSubtitle;

  @NonNull
  public final TextView courseDuration;

  protected CourseCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ltsCheckTitleText, ConstraintLayout approachTabImg, ImageView radialGradiant,
      MaterialCardView loggedInContainer, TextView courseStartDateTv, TextView materialTextView,
      ImageView playIcon, TextView loggedOutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // courseImage comes from the third argument (radialGradiant), courseTitle from the fifth,
    // courseSubtitle from the sixth and courseDuration from the eighth. The View, the
    // ConstraintLayout, the MaterialCardView and the seventh ImageView are not kept.
    this.courseImage = radialGradiant;
    this.courseTitle = courseStartDateTv;
    this.courseSubtitle = materialTextView;
    this.courseDuration = loggedOutContainer;
  }
}
