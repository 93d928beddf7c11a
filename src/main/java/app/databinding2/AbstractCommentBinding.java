/*
 * Base binding type for a layout whose root ConstraintLayout and header TextView are the only
 * views it stores as final fields; a concrete subclass locates every view of the layout and hands
 * them to the protected constructor.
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

public abstract class AbstractCommentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView headerText;

  /**
   * The argument order differs from AbstractAskDoubtBinding: the root layout comes first here and
   * the RecyclerView follows the close image.
   */
  protected AbstractCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView headerText, ImageView attachFileIv,
      TextView attachImageTv, ImageView cameraIv, ImageView closeIv, RecyclerView commentRecyclerView,
      View dividerBottom, View dividerTop, Button postTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerText = headerText;
  }
}
