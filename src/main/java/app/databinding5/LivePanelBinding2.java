/*
 * Holds public final references to the views of a live panel section: a header view, section
 * header and subtitle texts, and a view-all text with its icon. The constructor assigns each one
 * once, after passing _localFieldCount to ViewDataBinding.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LivePanelBinding2 extends ViewDataBinding {
  public final View header;

  public final TextView sectionHeader;

  public final TextView subtitle;

  public final ImageView viewAllIcon;

  public final TextView viewAll;

  protected LivePanelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View header, TextView sectionHeader, TextView subtitle, ImageView viewAllIcon,
      TextView viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.sectionHeader = sectionHeader;
    this.subtitle = subtitle;
    this.viewAllIcon = viewAllIcon;
    this.viewAll = viewAll;
  }

}
