/*
 * Abstract data-binding base for a passes FAQ row; of the views its subclass passes in, it exposes
 * the root ConstraintLayout as a public final field.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PassesFaqBaseBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  protected PassesFaqBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView faqContentTv, ImageView faqDownButtonIv, ConstraintLayout root,
      TextView faqsHeadingTv, View passesFaqItemDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
