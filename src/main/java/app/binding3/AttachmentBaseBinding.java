/*
 * Abstract data-binding base for an attachment row: the subclass constructor passes in every
 * mapped view, and the root ConstraintLayout is exposed as a public final field that callers can
 * reach directly.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AttachmentBaseBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  protected AttachmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout attachmentContainer, ImageView attachmentDownload, ConstraintLayout root,
      TextView attachmentTitle, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
