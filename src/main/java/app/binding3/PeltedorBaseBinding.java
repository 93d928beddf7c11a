/*
 * Abstract holder for a layout of a root ConstraintLayout wrapping a PeltedorView. Unlike the
 * other bases here, it stores the root itself, so its subclass uses this field instead of
 * declaring its own.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fentavio.peltedor.PeltedorView;

/**
 * Base that exposes the ConstraintLayout root and the Peltedor view as public fields.
 */
public abstract class PeltedorBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PeltedorView peltedorView;

  protected PeltedorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, PeltedorView peltedorView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both fields are set before any subclass constructor body runs, so a subclass can use root
    // right after super returns.
    this.root = root;
    this.peltedorView = peltedorView;
  }
}
