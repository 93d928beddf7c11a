/*
 * Abstract binding base for a class item card. The constructor takes twenty-two views in a fixed
 * order and keeps fifteen of them as public final fields. Subclasses must pass the arguments in
 * exactly this order: many neighbours share a type, so a swap compiles but wires the wrong view.
 */
package app.masterclass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ClassItemBinding extends ViewDataBinding {
  public final ImageView remindIcon;
  public final ImageView teacherImage;
  public final ImageView teacherGradient;
  public final LinearLayout allClassLayout;
  public final LinearLayout liveTagLayout;
  public final LinearLayout reminderLayout;
  public final LinearLayout upcomingTagLayout;
  public final TextView liveOnText;
  public final TextView dateMonthText;
  public final TextView nameText;
  public final TextView remindText;
  /**
   * Typed as AppCompatTextView, narrower than the other text fields, so callers get that
   * subclass's API without casting.
   */
  public final AppCompatTextView selectText;
  public final TextView seriesNameText;
  public final TextView timeText;
  public final TextView titleText;

  /**
   * The parameter order is the contract with LiveClassItemBinding, which casts each mapped slot to
   * the type at the matching position.
   */
  protected ClassItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionsLayout, ImageView remindIcon, ImageView selectIcon,
      ImageView teacherImage, ImageView teacherGradient, LinearLayout nameLayout,
      LinearLayout allClassLayout, LinearLayout liveTagLayout, LinearLayout reminderLayout,
      LinearLayout upcomingTagLayout, TextView liveOnText, LottieAnimationView liveAnimation,
      LinearLayout selectLayout, TextView dateMonthText, TextView liveText, TextView nameText,
      TextView remindText, AppCompatTextView selectText, TextView seriesNameText, TextView timeText,
      TextView titleText, View dividerView) {
    // Only the component, root and local field count go to ViewDataBinding; the views are handled
    // below.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes the parameter of the same name, so renaming either side alone breaks the
    // match.
    this.remindIcon = remindIcon;
    this.teacherImage = teacherImage;
    this.teacherGradient = teacherGradient;
    this.allClassLayout = allClassLayout;
    this.liveTagLayout = liveTagLayout;
    this.reminderLayout = reminderLayout;
    this.upcomingTagLayout = upcomingTagLayout;
    this.liveOnText = liveOnText;
    this.dateMonthText = dateMonthText;
    this.nameText = nameText;
    this.remindText = remindText;
    this.selectText = selectText;
    this.seriesNameText = seriesNameText;
    // timeText and titleText are the last two TextView parameters, just before dividerView.
    this.timeText = timeText;
    this.titleText = titleText;
  }
}
