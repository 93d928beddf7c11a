/*
 * Base binding that publishes one RecyclerView as a final field; a concrete subclass passes the
 * component, root view and local field count through to ViewDataBinding and supplies the list
 * view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractAttachmentsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView attachmentsList;

  protected AbstractAttachmentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView attachmentsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentsList = attachmentsList;
  }
}
