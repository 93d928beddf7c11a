/*
 * Base type for the report dialog binding. The constructor forwards the component, root and field
 * count to ViewDataBinding and exposes no view fields, so views are reached through the root view.
 */
package app.doubt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class ReportDialogBinding extends ViewDataBinding {
  protected ReportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blockUserIv, ConstraintLayout blockUserLayout, TextView blockUserTv,
      ImageView deleteIv, ConstraintLayout deleteLayout, TextView deleteTv, ImageView imageView2,
      Group reportGroup, ConstraintLayout reportLayout, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
