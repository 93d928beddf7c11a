/*
 * Holds typed references to a profile header's views: badge and status icons, a card, three
 * NetworkCircularImageView avatars, a stats row and name, detail and count text views. The
 * protected constructor takes the views from a subclass in one fixed order. It keeps them in final
 * public fields that callers fill.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  public final ImageView badgeImage;

  public final CardView cardView;

  public final ImageView checkIcon;

  public final ImageView statusIcon;

  public final NetworkCircularImageView avatarPrimary;

  public final NetworkCircularImageView avatarSecondary;

  public final NetworkCircularImageView avatarTertiary;

  public final LinearLayout statsLayout;

  public final TextView nameTv;

  public final TextView detailTv;

  public final TextView countTv;

  /**
   * Views are matched purely by position, so a subclass must pass them in exactly this parameter
   * order.
   */
  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeImage, ImageView checkIcon, ConstraintLayout constraintLayout,
      CardView cardView, ImageView statusIcon, ImageView statusIcon2,
      NetworkCircularImageView avatarPrimary, NetworkCircularImageView avatarSecondary,
      NetworkCircularImageView avatarTertiary, LinearLayout statsLayout, TextView nameTv,
      TextView detailTv, TextView countTv) {
    // The base class receives the component, root and observable field count before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.cardView = cardView;
    // The assignment is offset by one name: checkIcon takes the statusIcon argument and statusIcon
    // takes statusIcon2. Code using these fields must follow this pairing, not the parameter
    // names.
    this.checkIcon = statusIcon;
    this.statusIcon = statusIcon2;
    this.avatarPrimary = avatarPrimary;
    this.avatarSecondary = avatarSecondary;
    this.avatarTertiary = avatarTertiary;
    this.statsLayout = statsLayout;
    this.nameTv = nameTv;
    this.detailTv = detailTv;
    this.countTv = countTv;
  }
}
