/*
 * Base binding for a goal card layout whose public handle is the root MaterialCardView, goalCard,
 * set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public abstract class AbstractGoalCardBinding extends ViewDataBinding {
  public final MaterialCardView goalCard;

  /**
   * The last parameter, root, becomes goalCard; the parameter order here differs from the slot
   * order the subclass reads from its bindings array.
   */
  protected AbstractGoalCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutV2, ImageView goalDiscoverImgIv, TextView goalItemName,
      StudentsImgsCircleView studentsImgsCv, TextView studentsPreparingTv,
      TextView targetEnrollInfoDetailsTv, MaterialButton viewMoreMcb, MaterialCardView root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goalCard = root;
  }
}
