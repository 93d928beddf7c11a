/*
 * Abstract ViewDataBinding base for a timer course row, whose constructor takes the course text,
 * date text and timer image with the usual component, root and field count.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TimerCourseBaseBinding extends ViewDataBinding {
  protected TimerCourseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView courseTextTv, TextView dateTv, ImageView timerIv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
