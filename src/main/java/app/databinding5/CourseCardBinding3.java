/*
 * Abstract base binding for a course card: its constructor hands only the binding component, root
 * view and local field count to ViewDataBinding and stores none of the views it receives.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CourseCardBinding3 extends ViewDataBinding {
  protected CourseCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, TextView titlePlaceHolder, ImageView thumbnailPlaceHolder,
      final View divider0, ImageView bookmarkButton) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
