/*
 * Abstract binding base for a layout holding a ShimmerFrameLayout. Its constructor forwards the
 * component, root and local field count to ViewDataBinding.
 */
package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding extends ViewDataBinding {
  protected ShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout shimmer) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
