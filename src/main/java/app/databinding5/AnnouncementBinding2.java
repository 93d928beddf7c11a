/*
 * Keeps public final references to the five TextViews and one NetworkCircularImageView of an
 * announcement layout, each assigned once from the constructor arguments so callers reach the
 * views without lookups. _localFieldCount is forwarded straight to ViewDataBinding, and the
 * concrete subclass decides which mapped view fills each parameter.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class AnnouncementBinding2 extends ViewDataBinding {
  public final TextView announcement;

  public final TextView description;

  public final TextView gotIt;

  public final TextView name;

  public final NetworkCircularImageView teacherImage;

  public final TextView time;

  protected AnnouncementBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView announcement, TextView description, TextView gotIt, TextView name,
      NetworkCircularImageView teacherImage, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcement = announcement;
    this.description = description;
    this.gotIt = gotIt;
    this.name = name;
    this.teacherImage = teacherImage;
    this.time = time;
  }

}
