/*
 * Declares the base binding type for one layout. It extends ViewDataBinding and publishes the root
 * ConstraintLayout and a header TextView as final fields, which a concrete subclass fills by
 * passing the views it located to the protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractAskDoubtBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView headerText;

  /**
   * Only rootLayout and headerText are kept from the views passed in; the first three arguments go
   * straight to ViewDataBinding.
   */
  protected AbstractAskDoubtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView answerRecyclerView, ConstraintLayout rootLayout, TextView headerText,
      ImageView attachFileIv, TextView attachImageTv, ImageView cameraIv, ImageView closeIv,
      View dividerBottom, View dividerTop, Button postTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerText = headerText;
  }
}
