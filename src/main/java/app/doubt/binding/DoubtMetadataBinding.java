/*
 * Keeps typed references to the metadata block of a question: its root, the question text, a
 * separator and three icons, one of which has a label. A subclass finds the views and passes them
 * in, and the constructor only stores them.
 */
package app.doubt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DoubtMetadataBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final TextView doubtText;

  /**
   * Typed as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull public final View separatorView;

  @NonNull public final ImageView firstIcon;

  @NonNull public final ImageView secondIcon;

  @NonNull public final TextView thirdImageText;

  @NonNull public final ImageView thirdIcon;

  /**
   * The subclass's casts fix the argument order; swapping two ImageView arguments still compiles
   * but binds the wrong views.
   */
  protected DoubtMetadataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView doubtText, View separatorView, ImageView firstIcon,
      ImageView secondIcon, TextView thirdImageText, ImageView thirdIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.doubtText = doubtText;
    this.separatorView = separatorView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdImageText = thirdImageText;
    this.thirdIcon = thirdIcon;
  }
}
