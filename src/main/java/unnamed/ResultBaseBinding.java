package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Base for the result screen; only the views callers update are kept as fields.
 */
public abstract class ResultBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView accuracyCountTv;

  @NonNull
  public final TextView announcementMsgTv;

  @NonNull
  public final TextView attemptedCountTv;

  @NonNull
  public final TextView challengeTv;

  @NonNull
  public final TextView correctCountTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView flashIv;

  @NonNull
  public final TextView incorrectCountTv;

  @NonNull
  public final TextView marksCountTv;

  @NonNull
  public final TextView participantsTv;

  @NonNull
  public final TextView partialCorrectCountTv;

  @NonNull
  public final LinearLayout partialInfoLl;

  @NonNull
  public final TextView rankOutofTv;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView resultOutTimeHeaderTv;

  @NonNull
  public final TextView resultOutTimeTv;

  @NonNull
  public final TextView skippedCountTv;

  @NonNull
  public final MaterialButton solutionBtn;

  @NonNull
  public final TextView speedCountTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Parameters are in alphabetical-by-id order, so the subclass cast indices are not sequential.
   * Labels, icons, dividers and cards are accepted but not stored.
   */
  protected ResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accuracyCountTv, TextView accuracyTextTv, TextView announcementMsgTv,
      TextView attemptedCountTv, TextView attemptedTextTv, TextView challengeTv,
      TextView correctCountTv, TextView descriptionTv, View divider2, ImageView flashIv,
      ImageView iconAccuracyIv, ImageView iconAttemptedIv, ImageView iconMarksIv,
      ImageView iconSpeedIv, TextView incorrectCountTv, TextView marksCountTv,
      TextView marksTextTv, ConstraintLayout rootLayout, TextView partialCorrectCountTv,
      LinearLayout partialInfoLl, TextView participantsTv, LinearLayout questionStatesCountsLl,
      MaterialCardView rankCardview, TextView rankOutofTv, TextView rankTv, TextView remarkTv,
      TextView resultOutTimeHeaderTv, TextView resultOutTimeTv, TextView skippedCountTv,
      MaterialButton solutionBtn, TextView speedCountTv, TextView speedTextTv,
      MaterialCardView timeCardview, TextView yourRankTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyCountTv = accuracyCountTv;
    this.announcementMsgTv = announcementMsgTv;
    this.attemptedCountTv = attemptedCountTv;
    this.challengeTv = challengeTv;
    this.correctCountTv = correctCountTv;
    this.descriptionTv = descriptionTv;
    this.flashIv = flashIv;
    this.incorrectCountTv = incorrectCountTv;
    this.marksCountTv = marksCountTv;
    // rootLayout is also the binding's root, so the subclass clears its tag through this field.
    this.rootLayout = rootLayout;
    this.participantsTv = participantsTv;
    this.partialInfoLl = partialInfoLl;
    this.partialCorrectCountTv = partialCorrectCountTv;
    this.rankOutofTv = rankOutofTv;
    this.rankTv = rankTv;
    this.remarkTv = remarkTv;
    this.resultOutTimeHeaderTv = resultOutTimeHeaderTv;
    this.resultOutTimeTv = resultOutTimeTv;
    this.skippedCountTv = skippedCountTv;
    this.solutionBtn = solutionBtn;
    this.speedCountTv = speedCountTv;
  }
}
