/*
 * Base binding for a lesson row: the subclass passes the course name text and two image views, and
 * the constructor keeps the course name TextView as a public final field.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LessonItemBaseBinding extends ViewDataBinding {

  public final TextView courseNameTv;

  protected LessonItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView courseNameTv, ImageView lessonIv, ImageView tickIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseNameTv = courseNameTv;
  }
}
