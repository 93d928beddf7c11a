/*
 * Abstract data-binding base for a toolbar with a counter; of the views passed in, it exposes the
 * root LinearLayout as a public final field.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarCountBaseBinding extends ViewDataBinding {
  public final LinearLayout root;

  protected ToolbarCountBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView taqCountCv, TextView taqCounterTv, TextView toolbarSubTitle,
      LinearLayout root, TextView toolbarTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
