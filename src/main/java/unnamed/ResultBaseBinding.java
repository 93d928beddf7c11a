/*
 * Holds a test result screen's views as public final fields: 21 under names matching their
 * constructor parameters and 20 more under the names the mini-analysis card uses. The constructor
 * receives 34 views in the order ResultBinding casts them. It stores the primary fields from their
 * same-named arguments, then points each alias at one of those views. An alias and its source are
 * the same object, so text set through either name lands on the same view.
 */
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

  /**
   * ResultBinding casts this from slot 0 and clears its tag after construction.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  // The same views under the names the mini-analysis card gives them (by what each one shows).
  public final TextView attemptedText;
  public final TextView participantsText;
  public final TextView rankText;
  public final TextView resultOutTimeText;
  public final TextView marksCountText;
  public final TextView attemptedCountText;
  public final TextView partialCorrectCountText;
  public final TextView skippedCountText;
  public final TextView descriptionText;
  public final TextView speedCountText;
  public final TextView rankOutOfText;
  public final TextView correctCountText;
  public final TextView remarkText;
  public final TextView incorrectCountText;
  public final TextView timeHeaderText;
  public final LinearLayout partialInfoLayout;
  public final TextView partialInfoText;
  public final LinearLayout questionStatesLayout;
  public final ImageView flashIcon;
  public final MaterialButton solutionButton;

  /**
   * The argument order must match the 34 casts in ResultBinding; swapping two arguments of the
   * same type still compiles and links each field to the other view.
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
    // Aliases are assigned from the arguments, not from the fields; every argument used here is
    // also stored in a primary field, except questionStatesCountsLl.
    this.attemptedText = attemptedCountTv;
    // Alias names and their sources differ in places: participantsText is marksCountTv and
    // rankText is accuracyCountTv.
    this.participantsText = marksCountTv;
    this.rankText = accuracyCountTv;
    this.resultOutTimeText = speedCountTv;
    // marksCountText is rankTv and attemptedCountText is rankOutofTv, so attemptedText and
    // attemptedCountText reach different views.
    this.marksCountText = rankTv;
    this.attemptedCountText = rankOutofTv;
    this.partialCorrectCountText = participantsTv;
    this.skippedCountText = announcementMsgTv;
    this.descriptionText = descriptionTv;
    // speedCountText is resultOutTimeHeaderTv and rankOutOfText is resultOutTimeTv.
    this.speedCountText = resultOutTimeHeaderTv;
    this.rankOutOfText = resultOutTimeTv;
    this.correctCountText = challengeTv;
    // remarkText is incorrectCountTv and incorrectCountText is correctCountTv, so remarkTv itself
    // has no alias.
    this.remarkText = incorrectCountTv;
    this.incorrectCountText = correctCountTv;
    this.timeHeaderText = skippedCountTv;
    this.partialInfoLayout = partialInfoLl;
    this.partialInfoText = partialCorrectCountTv;
    // questionStatesLayout is the only alias whose view has no primary field, so it is the only
    // way to reach questionStatesCountsLl after construction.
    this.questionStatesLayout = questionStatesCountsLl;
    this.flashIcon = flashIv;
    this.solutionButton = solutionBtn;
  }

}
