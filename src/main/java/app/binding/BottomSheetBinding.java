/*
 * Base binding for a bottom-sheet layout. It keeps typed references to three of the views a
 * subclass passes in, so callers can reach the close icon, the inner layout and the coordinator
 * root without looking them up.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Parameters become fields by position: closeDialog becomes imageView, reqCallCL becomes
   * rootLayout and root becomes coordinatorLayout. A subclass must pass its views in exactly this
   * order.
   */
  protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetCl, MaterialCardView bottomSheetMCV, ImageView closeDialog,
      ImageView requestACallButton, TextView headingTV, ConstraintLayout reqCallCL,
      CoordinatorLayout root, TextView mobileNumberTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = closeDialog;
    this.rootLayout = reqCallCL;
    this.coordinatorLayout = root;
  }
}
