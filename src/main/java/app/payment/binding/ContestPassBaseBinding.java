/*
 * Abstract data-binding holder for a contest pass layout. A concrete subclass maps the views and
 * hands them to the constructor, which keeps the close card, the prize image, the rules list and
 * the pass button.
 */
package app.payment.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContestPassBaseBinding extends ViewDataBinding {
  // views
  public final com.google.android.material.card.MaterialCardView closeCard;
  public final android.widget.ImageView prizeImage;
  public final androidx.recyclerview.widget.RecyclerView rulesRecyclerView;
  public final android.widget.Button passButton;

  /**
   * Subclasses pass views by position, so the button comes first here although it is declared
   * last. The container and rules text are accepted but not kept.
   */
  protected ContestPassBaseBinding(Object bindingComponent, View root, int localFieldCount
    , android.widget.Button butPassBtn
    , com.google.android.material.card.MaterialCardView closeButton
    , androidx.constraintlayout.widget.ConstraintLayout containerCL
    , android.widget.TextView contestRulesTV
    , android.widget.ImageView prizeMax
    , androidx.recyclerview.widget.RecyclerView rulesRV
  ) {
    super(bindingComponent, root, localFieldCount);
    this.passButton = butPassBtn;
    this.closeCard = closeButton;
    this.prizeImage = prizeMax;
    this.rulesRecyclerView = rulesRV;
    // prizeMax and prizeImage end up referring to the same ImageView.
    this.prizeMax = prizeMax;
  }

  // the prize image as the know-more sheet reads it
  public final android.widget.ImageView prizeMax;
}
