/*
 * Abstract holder for a section header layout. It exposes a container view, the title text and the
 * view-all text as public final fields, which the concrete binding fills from its slot array.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SectionHeaderBaseBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so it accepts whatever view the layout places in its slot.
   */
  @NonNull
  public final View container;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppCompatTextView viewAllTv;

  protected SectionHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, TextView titleTv, AppCompatTextView viewAllTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleTv = titleTv;
    this.viewAllTv = viewAllTv;
  }
}
