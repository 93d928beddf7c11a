/*
 * Holds the views of a quiz card layout for a data-binding subclass; it declares no variables or
 * setters. The constructor takes the root layout, several Lottie animation views and the card's
 * text, image, card and container views. It copies a subset of them into public final fields,
 * often under names unlike the parameter names. Subclasses pass their mapped slots into this
 * constructor and read the views back through the fields.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public abstract class QuizCardBaseBinding extends ViewDataBinding {
  public final View autoStartDivider;

  public final TextView countTimeText;

  public final TextView countText;

  public final LottieAnimationView lottieAnimationView1;

  public final LottieAnimationView lottieAnimationView2;

  public final TextView durationText;

  public final TextView quizNameText;

  public final ConstraintLayout rootLayout;

  public final MaterialCardView quizLogoCard;

  public final TextView ctaText;

  public final TextView entityCountText;

  public final ConstraintLayout startActivityLayout;

  public final ImageView entityIcon;

  public final TextView entityTypeText;

  public final LottieAnimationView startLottie;

  public final TextView titleText;

  public final View timelineView;

  /**
   * Twenty-five views follow the three standard arguments, and each field is filled by parameter
   * name. For example, numberOvalIv becomes countText, lockCta becomes ctaText, lockedIv becomes
   * entityIcon and timelineIv becomes timelineView.
   */
  protected QuizCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LottieAnimationView autoStartCircle,
      LottieAnimationView autoStartLottie, TextView entityCountTv, TextView practiceCta,
      TextView lockCta, TextView numberOvalIv, View timelineIv, ImageView lockedIv,
      TextView entityTypeTv, TextView practiceDurationTv, TextView practiceTitleTv,
      TextView quizCtaCountIv, ConstraintLayout startActivityCl, MaterialCardView practiceLogoCv,
      ConstraintLayout quizImageCl, MaterialCardView quizItemCv, ImageView quizLogoIv,
      TextView quizNameTv, LottieAnimationView quizStartPb, View autoStartDivider,
      View spaceView, View lineView, TextView quizCountTimeTv, TextView timerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoStartDivider = autoStartDivider;
    this.countTimeText = quizCountTimeTv;
    this.countText = numberOvalIv;
    // lottieAnimationView1 and lottieAnimationView2 hold autoStartCircle and autoStartLottie, in
    // that order. startLottie holds a third animation view, quizStartPb.
    this.lottieAnimationView1 = autoStartCircle;
    this.lottieAnimationView2 = autoStartLottie;
    this.durationText = practiceDurationTv;
    this.quizNameText = quizNameTv;
    this.rootLayout = rootLayout;
    // quizLogoCard holds practiceLogoCv, not quizItemCv.
    this.quizLogoCard = practiceLogoCv;
    this.ctaText = lockCta;
    this.entityCountText = entityCountTv;
    this.startActivityLayout = startActivityCl;
    this.entityIcon = lockedIv;
    this.entityTypeText = entityTypeTv;
    this.startLottie = quizStartPb;
    this.titleText = practiceTitleTv;
    this.timelineView = timelineIv;
  }
}
