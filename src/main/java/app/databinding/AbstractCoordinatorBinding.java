/*
 * Base binding for a card inside a CoordinatorLayout, exposing a close icon, a button, a content
 * ConstraintLayout and the root. The button and the content layout are each stored under two field
 * names, so code using either name works on the same view instance.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AbstractCoordinatorBinding extends ViewDataBinding {
  public final ImageView closeCard;

  public final Button cancelButton;

  public final ConstraintLayout contentLayout;

  public final CoordinatorLayout coordinatorRoot;

  /** The button passed as btnCancelScheduledClass, by the name the curriculum sheet reads. */
  public final Button downloadCurriculumButton;

  /** The ConstraintLayout passed as contentLayout, by the name the curriculum sheet reads. */
  public final ConstraintLayout reqCallSuccessDialogCl;

  protected AbstractCoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout2, MaterialCardView mcvCard, ImageView closeCard,
      ImageView imgCard, Button btnCancelScheduledClass, TextView tvNotesCardTitle,
      ConstraintLayout contentLayout, CoordinatorLayout root, TextView tvTopicCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeCard = closeCard;
    // cancelButton and downloadCurriculumButton reference one view, so a click listener set
    // through either replaces one set through the other.
    this.cancelButton = btnCancelScheduledClass;
    this.contentLayout = contentLayout;
    // The parameter named root becomes coordinatorRoot; it is a separate argument from the _root
    // View handed to the base class.
    this.coordinatorRoot = root;
    this.downloadCurriculumButton = btnCancelScheduledClass;
    this.reqCallSuccessDialogCl = contentLayout;
  }
}
