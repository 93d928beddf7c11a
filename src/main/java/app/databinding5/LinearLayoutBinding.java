/*
 * Exposes the LinearLayout root of a row layout as a public final field; the constructor also
 * receives the row's icon, title, subtitle and trailing icon views.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {
  public final LinearLayout root;

  protected LinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, ImageView icon, TextView title, TextView subtitle, ImageView trailingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

}
