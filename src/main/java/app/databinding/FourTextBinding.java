/*
 * Holds four TextViews, announcement, dismiss, read-more and time, as public final fields that
 * subclasses supply once, in that parameter order, through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FourTextBinding extends ViewDataBinding {

  public final TextView announcementText;

  public final TextView dismissText;

  public final TextView readMoreText;

  public final TextView timeText;

  protected FourTextBinding(Object bindingComponent, View root, int localFieldCount,
      TextView announcementText, TextView dismissText, TextView readMoreText, TextView timeText) {
    super(bindingComponent, root, localFieldCount);
    this.announcementText = announcementText;
    this.dismissText = dismissText;
    this.readMoreText = readMoreText;
    this.timeText = timeText;
  }
}
