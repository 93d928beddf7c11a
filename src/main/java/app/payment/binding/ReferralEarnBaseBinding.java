/*
 * Abstract base for the referral-and-earn bindings. A concrete binding finds fifteen views and
 * passes them by position, and the constructor keeps twelve of them in thirteen public final
 * fields, with the back arrow stored under two names.
 */
package app.payment.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReferralEarnBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView backArrowImage;
  public final androidx.constraintlayout.widget.ConstraintLayout bottomCardLayout;
  public final android.widget.Button couponCodeCopiedButton;
  public final android.widget.Button couponCodeShownButton;
  public final android.widget.TextView courseTitleText;
  public final android.widget.LinearLayout inviteFriendsLayout;
  public final android.widget.TextView mainHeadingText;
  public final android.widget.LinearLayout referralItemLayout;
  public final android.widget.ImageView referralImage;
  public final android.widget.TextView studentsEarnedText;

  /**
   * Several neighbouring parameters share a type, such as the two ConstraintLayouts and the two
   * Buttons. A subclass that swaps them compiles and silently binds the wrong views.
   */
  protected ReferralEarnBaseBinding(Object bindingComponent, View root, int localFieldCount
    , android.widget.ImageView backArrowIV
    , androidx.constraintlayout.widget.ConstraintLayout bottomCardReferralCL
    , androidx.constraintlayout.widget.ConstraintLayout buttonsCardview
    , android.widget.Button couponCodeCopiedButton
    , android.widget.Button couponCodeShownButton
    , android.widget.TextView courseTitleTV
    , android.widget.LinearLayout inviteFriendsLl
    , android.widget.TextView mainHeadingTV
    , androidx.constraintlayout.widget.ConstraintLayout referEarnStripCL
    , android.widget.TextView referEarnTV
    , android.widget.LinearLayout referralItemRoot
    , android.widget.ImageView referralIV
    , android.widget.ImageView stripGiftBoxIV
    , android.widget.TextView studentsEarnedTV
    , android.view.View verticalDivider
  ) {
    super(bindingComponent, root, localFieldCount);
    this.backArrowImage = backArrowIV;
    // This field is filled from the bottomCardReferralCL parameter, not from buttonsCardview.
    this.bottomCardLayout = bottomCardReferralCL;
    this.couponCodeCopiedButton = couponCodeCopiedButton;
    this.couponCodeShownButton = couponCodeShownButton;
    this.courseTitleText = courseTitleTV;
    // The strip, gift box and divider parameters are not stored. They can only be
    // reached through the root view.
    this.inviteFriendsLayout = inviteFriendsLl;
    this.mainHeadingText = mainHeadingTV;
    this.referralItemLayout = referralItemRoot;
    this.referralImage = referralIV;
    this.studentsEarnedText = studentsEarnedTV;
    // These assignments fill fields declared after the constructor; Java allows this because final
    // fields only need a value by the end of construction.
    this.referEarnText = referEarnTV;
    // This is the same ImageView as backArrowImage, so either field reaches the back arrow.
    this.backArrowReferIv = backArrowIV;
    // Stores the second ConstraintLayout argument, the one bottomCardLayout skips.
    this.buttonsCardview = buttonsCardview;
  }

  // views the referral select title row also reads
  public final android.widget.TextView referEarnText;
  public final android.widget.ImageView backArrowReferIv;
  public final androidx.constraintlayout.widget.ConstraintLayout buttonsCardview;
}
