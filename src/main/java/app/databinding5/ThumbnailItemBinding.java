/*
 * Exposes the more icon, subtitle and title of a thumbnail list item as public final fields set in
 * the constructor. The constructor's parameters also cover a barrier typed as Constraints, the
 * thumbnail card and the thumbnail image.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Constraints;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ThumbnailItemBinding extends ViewDataBinding {
  public final ImageView moreIcon;

  public final TextView subtitle;

  public final TextView title;

  protected ThumbnailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Constraints barrier, ImageView moreIcon, TextView subtitle, MaterialCardView thumbnailCard,
      ImageView thumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreIcon = moreIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

}
