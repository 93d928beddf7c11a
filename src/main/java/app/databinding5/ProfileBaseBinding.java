/*
 * Base binding that stores six of the nine views a subclass passes: a ProgressBar, two TextViews,
 * two ImageViews and a NetworkCircularImageView. The field names do not follow the parameter
 * names.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class ProfileBaseBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final NetworkCircularImageView avatar;

  @NonNull
  public final ImageView statusIcon;

  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView productTitle, ImageView testPauseIc, TextView testPauseTv,
      ImageView courseCircularImage, TextView courseNameTv, LinearLayout testPauseContainer,
      NetworkCircularImageView subscriptionExpiryTv, ImageView viewsubscriptionBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    // Mapping is by position. The first argument becomes progressBar, the second nameLabel, the
    // third badgeIcon, the fourth subtitleLabel, the eighth avatar and the ninth statusIcon. The
    // fifth (an ImageView), sixth (a TextView) and seventh (a LinearLayout) are not kept.
    this.progressBar = progressBar;
    this.nameLabel = productTitle;
    this.badgeIcon = testPauseIc;
    this.subtitleLabel = testPauseTv;
    this.avatar = subscriptionExpiryTv;
    this.statusIcon = viewsubscriptionBtn;
  }
}
