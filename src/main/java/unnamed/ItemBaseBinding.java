/*
 * Abstract base whose constructor takes an item's three text views, two image views and linear
 * layout, and forwards only the component, root and field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

  protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionTv, TextView attemptTv, ImageView iconIv, LinearLayout layoutLl,
      ImageView resultIv, TextView resultTv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
