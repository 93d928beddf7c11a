/*
 * Base binding for the doubt metadata row, keeping its root layout, meta text, divider, icon
 * image, card and time text as public final fields. The Impl subclass fills them from fixed
 * binding slots.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class DoubtMetadataBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView metaText;

  public final View divider;

  public final ImageView iconImage;

  public final MaterialCardView cardView;

  public final TextView timeText;

  /**
   * Parameters arrive in field order, not slot order; the Impl passes slot 5 as metaText and slot
   * 4 as timeText.
   */
  protected DoubtMetadataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView metaText, View divider, ImageView iconImage,
      MaterialCardView cardView, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.metaText = metaText;
    this.divider = divider;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.timeText = timeText;
  }
}
