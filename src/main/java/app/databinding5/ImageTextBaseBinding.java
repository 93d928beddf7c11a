/*
 * Base binding that stores an ImageView and a TextView passed by a subclass as icon and label.
 * Whatever their parameter names suggest, the first argument must be the image and the second the
 * text.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView myCoursesContainer, TextView myCoursesTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = myCoursesContainer;
    this.label = myCoursesTv;
  }
}
