/*
 * Base binding that stores all eleven views a subclass passes, eight TextViews and three plain
 * Views, as public final fields in argument order.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TimelineBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final TextView footerLabel;

  protected TimelineBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView7, TextView deadlineDate, View divider2, TextView packageCoursesHeader,
      TextView packageCoursesName, View view3, TextView statusText, TextView textView8,
      View divider4, TextView textView10, TextView ctaText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Positions map straight across. Arguments 1, 2, 4, 5, 7, 8, 10 and 11 fill the text fields,
    // and arguments 3, 6 and 9 become firstDivider, secondDivider and thirdDivider. Reordering
    // TextView arguments in a subclass would swap fields without any compile error, because they
    // share a type.
    this.timeLabel = textView7;
    this.dateLabel = deadlineDate;
    this.firstDivider = divider2;
    this.titleLabel = packageCoursesHeader;
    this.subtitleLabel = packageCoursesName;
    this.secondDivider = view3;
    this.statusLabel = statusText;
    this.countLabel = textView8;
    this.thirdDivider = divider4;
    this.detailLabel = textView10;
    this.footerLabel = ctaText;
  }
}
