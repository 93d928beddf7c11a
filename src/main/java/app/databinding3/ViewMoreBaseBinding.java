/*
 * Base binding for a layout with one MaterialButton, which the subclass locates and the
 * constructor exposes as the public final field viewMoreBtn.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ViewMoreBaseBinding extends ViewDataBinding {

  public final MaterialButton viewMoreBtn;

  protected ViewMoreBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton viewMoreBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewMoreBtn = viewMoreBtn;
  }
}
