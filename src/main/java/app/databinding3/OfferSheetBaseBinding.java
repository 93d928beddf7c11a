/*
 * Base binding for an offer sheet layout: the subclass supplies thirteen views in a fixed
 * parameter order, and the constructor exposes ten of them as public final fields.
 */
package app.databinding3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OfferSheetBaseBinding extends ViewDataBinding {

  public final ComposeView composeView;
  public final TextView flatOffTv;
  public final ConstraintLayout goalsBottomSheet;
  public final ConstraintLayout grabNowLayout;
  public final Button joinCoachingBtn;
  public final TextView nameTv;
  public final TextView offerExpireTv;
  public final ProgressBar progressBar;
  public final TextView specialOfferTv;
  public final TextView unlimitedAccessTv;

  /**
   * The parameter order must match the subclass call, which casts each array slot to the type at
   * that position; a mismatch fails with ClassCastException.
   */
  protected OfferSheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bowIv, ComposeView composeView, ConstraintLayout couponCl, TextView flatOff,
      ConstraintLayout goalsBottomSheet, ConstraintLayout grabNowCl, Button joinCoachingBtn,
      TextView nameTv, TextView offerExpireTv, ProgressBar pb, TextView specialOfferTv,
      ImageView superLogo, TextView unlimitedAccessTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    // Several fields differ from their parameter names: flatOff becomes flatOffTv, grabNowCl
    // becomes grabNowLayout and pb becomes progressBar.
    this.flatOffTv = flatOff;
    this.goalsBottomSheet = goalsBottomSheet;
    this.grabNowLayout = grabNowCl;
    this.joinCoachingBtn = joinCoachingBtn;
    this.nameTv = nameTv;
    this.offerExpireTv = offerExpireTv;
    this.progressBar = pb;
    this.specialOfferTv = specialOfferTv;
    this.unlimitedAccessTv = unlimitedAccessTv;
  }
}
