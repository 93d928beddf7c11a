/*
 * Base binding that stores a TextView, an ImageView and a second TextView, in argument order, as
 * titleLabel, icon and footerLabel. The parameter names differ from the fields, so only position
 * ties each view to its field.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView footerLabel;

  protected TextImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView questionNumber, ImageView sectionGrowLess, TextView startTestBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = questionNumber;
    this.icon = sectionGrowLess;
    this.footerLabel = startTestBtn;
  }
}
