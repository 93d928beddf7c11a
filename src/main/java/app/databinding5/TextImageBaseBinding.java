/*
 * Base binding that stores two TextViews and an ImageView from a subclass, in that argument order,
 * as titleLabel, subtitleLabel and icon. The parameter names do not match the fields, so position
 * decides which view lands where.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final ImageView icon;

  protected TextImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvUgtClaim, TextView claimNotice, ImageView infoTooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = tvUgtClaim;
    this.subtitleLabel = claimNotice;
    this.icon = infoTooltip;
  }
}
