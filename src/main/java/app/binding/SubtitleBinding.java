/*
 * Base binding that keeps the subtitle TextView of a layout with a title and a subtitle.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SubtitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleView;

  /**
   * Subclasses pass the title first and the subtitle second. Reversing them would expose the title
   * as subtitleView.
   */
  protected SubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
  }
}
