/*
 * Abstract binding base for a date card with date, month, time, title and live texts and a
 * notification icon. The constructor exposes its root card argument as dateCard, and seven of its
 * nine views become public fields.
 */
package app.masterclass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class DateCardBinding extends ViewDataBinding {
  public final ImageView notificationIcon;
  public final MaterialCardView dateCard;
  public final TextView dateText;
  public final TextView liveText;
  public final TextView monthText;
  public final TextView timeText;
  public final TextView titleText;

  protected DateCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardDateMonth, ImageView notificationArrow, ImageView notificationIcon,
      MaterialCardView root, TextView dateText, TextView liveText, TextView monthText,
      TextView timeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationIcon = notificationIcon;
    // dateCard is the card passed as root, slot 0 in DateCardItemBinding, not the cardDateMonth
    // card.
    this.dateCard = root;
    this.dateText = dateText;
    this.liveText = liveText;
    this.monthText = monthText;
    this.timeText = timeText;
    this.titleText = titleText;
  }
}
