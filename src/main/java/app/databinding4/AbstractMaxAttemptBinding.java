/*
 * Abstract binding base that exposes a cross icon, a heading, two material buttons and a root
 * constraint layout as public final fields. The constructor sets them once, so subclasses and
 * callers reach these views directly instead of looking them up.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class AbstractMaxAttemptBinding extends ViewDataBinding {
  protected AbstractMaxAttemptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardCv, ImageView crossIv, TextView maxAttemptableHeading,
      MaterialButton resumeBtn, ConstraintLayout rootLayout, MaterialButton submitBtn,
      TextView textView12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossIv = crossIv;
    this.maxAttemptableHeading = maxAttemptableHeading;
    this.resumeBtn = resumeBtn;
    this.rootLayout = rootLayout;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final TextView maxAttemptableHeading;

  @NonNull
  public final MaterialButton resumeBtn;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton submitBtn;
}
