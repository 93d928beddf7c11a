/*
 * Holds typed references to the views of a chapter card: header title, progress bar, accuracy and
 * speed scores, three user images, a cleared count, and a footer with remark and re-attempt
 * controls. A subclass finds the views in the inflated hierarchy and passes them to the protected
 * constructor. The constructor stores them in final public fields. Callers read these fields
 * directly to fill the card, since this class binds no data itself.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Every view field is final and is assigned once in the constructor, so it points at the same view
 * for the whole life of the binding.
 */
public abstract class ChapterCardBinding extends ViewDataBinding {
  public final TextView accuracyScoreTv;

  public final TextView accuracyTv;

  public final ConstraintLayout bodyView;

  public final TextView chapterTitleTv;

  public final ImageView emojiIcon;

  public final ConstraintLayout footerLayout;

  public final TextView languageInfoTv;

  public final ImageView mainImage;

  public final ImageView menuIcon;

  public final TextView numberClearedTv;

  public final ProgressBar progressBar;

  public final RelativeLayout reattemptLayout;

  public final TextView reattemptTv;

  public final TextView remarkTv;

  public final CardView rootCard;

  public final TextView speedScoreTv;

  public final TextView speedTv;

  public final TextView subtitleTv;

  public final LinearLayout tooltipLayout;

  public final TextView tooltipTv;

  public final TextView titleTv;

  public final CardView topicCard;

  public final ImageView userImage1;

  public final ImageView userImage2;

  public final ImageView userImage3;

  public final RelativeLayout userImageView;

  /**
   * Views arrive in one fixed positional order that ChapterCardBindingImpl must match cast by
   * cast, so adding or reordering a parameter means changing both places together.
   */
  protected ChapterCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accuracyScoreTv, TextView accuracyTv, ConstraintLayout bodyView,
      TextView chapterTitle, ImageView emojiIv, ConstraintLayout footer,
      MaterialCardView imageView1, MaterialCardView imageView2, MaterialCardView imageView3,
      TextView languageInfo, CardView mainImageCv, ImageView mainIv, ImageView menuIv,
      TextView numberCleared, ProgressBar progressPb, RelativeLayout reattemptCta,
      ImageView reattemptIv, TextView reattemptTv, TextView remarkTv, CardView rootCard,
      TextView speedScoreTv, TextView speedTv, TextView subtitleTv,
      LinearLayout syllabusInfoTooltipLl, TextView syllabusInfoTooltipTv, TextView titleTv,
      CardView topicCv, ImageView userImage1, ImageView userImage2, ImageView userImage3,
      RelativeLayout userImageView, View view3) {
    // Forwards the binding component, root view and observable field count to ViewDataBinding
    // before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyScoreTv = accuracyScoreTv;
    this.accuracyTv = accuracyTv;
    this.bodyView = bodyView;
    // Several arguments are stored under other names: chapterTitle becomes chapterTitleTv, emojiIv
    // becomes emojiIcon and footer becomes footerLayout.
    this.chapterTitleTv = chapterTitle;
    this.emojiIcon = emojiIv;
    this.footerLayout = footer;
    this.languageInfoTv = languageInfo;
    this.mainImage = mainIv;
    this.menuIcon = menuIv;
    this.numberClearedTv = numberCleared;
    this.progressBar = progressPb;
    this.reattemptLayout = reattemptCta;
    this.reattemptTv = reattemptTv;
    this.remarkTv = remarkTv;
    this.rootCard = rootCard;
    this.speedScoreTv = speedScoreTv;
    this.speedTv = speedTv;
    this.subtitleTv = subtitleTv;
    // The syllabus tooltip container and its text view are exposed as tooltipLayout and tooltipTv.
    this.tooltipLayout = syllabusInfoTooltipLl;
    this.tooltipTv = syllabusInfoTooltipTv;
    this.titleTv = titleTv;
    this.topicCard = topicCv;
    this.userImage1 = userImage1;
    this.userImage2 = userImage2;
    this.userImage3 = userImage3;
    this.userImageView = userImageView;
  }
}
