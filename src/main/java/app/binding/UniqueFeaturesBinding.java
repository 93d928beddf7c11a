/*
 * Base binding for a unique-features card. It exposes the card's TextView and holds the feature
 * model for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures;

public abstract class UniqueFeaturesBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Nothing in this class assigns this field, so it stays null until a subclass sets it.
   */
  protected TBSelectUniqueFeatures mUniqueFeatures;

  protected UniqueFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView, MaterialCardView rootCard, ImageView bgImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
