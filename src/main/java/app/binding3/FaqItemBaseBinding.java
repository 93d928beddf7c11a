/*
 * Abstract data-binding base for an FAQ item row; of the views its subclass passes in, it exposes
 * the root ConstraintLayout as a public final field.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FaqItemBaseBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  protected FaqItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView faqContentTv, ImageView faqDownButtonIv, ConstraintLayout root,
      TextView faqsHeading, View faqItemDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
