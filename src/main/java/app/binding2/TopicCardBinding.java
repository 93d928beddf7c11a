/*
 * Holds typed references to a topic card's views: title, last module name, progress bar, practice
 * icon, accuracy and speed scores, three user images, cleared count, footer and re-attempt area.
 * TopicCardBindingImpl finds the views and passes them in one fixed order to the protected
 * constructor. The constructor stores them in final public fields, which callers fill to render
 * the card.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class TopicCardBinding extends ViewDataBinding {
  public final TextView accuracyScoreTv;

  public final TextView accuracyTv;

  public final ConstraintLayout bodyView;

  public final ConstraintLayout footerLayout;

  public final ImageView practiceIcon;

  public final TextView lastModuleNameTv;

  public final TextView clearedCountTv;

  public final ProgressBar progressBar;

  public final RelativeLayout reattemptLayout;

  public final CardView topicCard;

  public final TextView speedScoreTv;

  public final TextView speedTv;

  public final TextView subtitleTv;

  public final TextView titleTv;

  public final ImageView userImage1;

  public final ImageView userImage2;

  public final ImageView userImage3;

  public final RelativeLayout userImageView;

  /**
   * Each argument is matched by position with the casts in TopicCardBindingImpl, so inserting or
   * reordering a parameter needs the same change there.
   */
  protected TopicCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accuracyScoreTv, TextView accuracyTv, ConstraintLayout bodyView,
      ImageView emojiIv, ConstraintLayout footer, CardView ic_practice_number,
      ImageView ic_practice_number_iv, MaterialCardView imageView1, MaterialCardView imageView2,
      MaterialCardView imageView3, TextView lastModuleName, TextView numberCleared,
      ProgressBar progressPb, RelativeLayout reattemptCta, ImageView reattemptIv,
      TextView reattemptTv, TextView remarkTv, CardView topicCard, TextView speedScoreTv,
      TextView speedTv, TextView subtitleTv, TextView title, CardView topicCv, ImageView userImage1,
      ImageView userImage2, ImageView userImage3, RelativeLayout userImageView, View view3) {
    // Hands the component, root and observable field count to ViewDataBinding before the final
    // view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyScoreTv = accuracyScoreTv;
    this.accuracyTv = accuracyTv;
    this.bodyView = bodyView;
    this.footerLayout = footer;
    // practiceIcon takes the image argument ic_practice_number_iv, not the ic_practice_number card
    // around it.
    this.practiceIcon = ic_practice_number_iv;
    this.lastModuleNameTv = lastModuleName;
    // numberCleared becomes clearedCountTv, and below, lastModuleName becomes lastModuleNameTv and
    // title becomes titleTv.
    this.clearedCountTv = numberCleared;
    this.progressBar = progressPb;
    this.reattemptLayout = reattemptCta;
    // The topicCard argument is the root card, bindings[0] in TopicCardBindingImpl.
    this.topicCard = topicCard;
    this.speedScoreTv = speedScoreTv;
    this.speedTv = speedTv;
    this.subtitleTv = subtitleTv;
    this.titleTv = title;
    this.userImage1 = userImage1;
    this.userImage2 = userImage2;
    this.userImage3 = userImage3;
    this.userImageView = userImageView;
  }
}
