/*
 * Abstract binding for a wallet payment row. The constructor receives ten views and keeps each in
 * a public final field, so subclasses and callers reach every view of the row directly.
 */
package app.payment.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WalletPayBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.TextView balanceText;
  public final android.widget.Button payNowButton;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.ImageView iconImage;
  public final android.widget.ImageView rightArrowImage;
  public final android.widget.ImageView infoImage;
  public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
  public final android.widget.TextView linkText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView titleText;

  /**
   * Parameters arrive in a different order from the fields and are renamed on storage; for
   * example, ivImg becomes iconImage and walletLoadingPb becomes progressBar. Subclasses must pass
   * views in this parameter order.
   */
  protected WalletPayBaseBinding(Object bindingComponent, View root, int localFieldCount
    , android.widget.TextView balanceTV
    , androidx.constraintlayout.widget.ConstraintLayout itemLayout
    , android.widget.ImageView ivImg
    , android.widget.ImageView ivInfo
    , android.widget.ImageView ivRightArrow
    , android.widget.Button payNowBt
    , android.widget.TextView tvLink
    , android.widget.TextView tvSubtitle
    , android.widget.TextView tvTitle
    , android.widget.ProgressBar walletLoadingPb
  ) {
    super(bindingComponent, root, localFieldCount);
    this.balanceText = balanceTV;
    // itemLayout keeps its parameter name; WalletPayBinding passes its root view here.
    this.itemLayout = itemLayout;
    this.iconImage = ivImg;
    this.infoImage = ivInfo;
    this.rightArrowImage = ivRightArrow;
    this.payNowButton = payNowBt;
    this.linkText = tvLink;
    this.subtitleText = tvSubtitle;
    this.titleText = tvTitle;
    this.progressBar = walletLoadingPb;
  }
}
