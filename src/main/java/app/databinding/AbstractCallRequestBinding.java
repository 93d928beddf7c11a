/*
 * Exposes the views of a call request sheet that callers work with: the close icon, course name,
 * heading, mobile number input, the not-interested text, the request button, the select icon and
 * the root CoordinatorLayout. The constructor takes every view of the layout in a fixed parameter
 * order. It keeps these eight as final public fields, fixed once a subclass passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class AbstractCallRequestBinding extends ViewDataBinding {
  public final ImageView closeDialog;

  public final TextView courseName;

  public final TextView headingText;

  /**
   * EditText, so its content can change through user input, unlike the TextView fields beside it.
   */
  public final EditText mobileNumberInput;

  public final TextView notInterestedText;

  /**
   * Root of the layout; the subclass clears its tag right after construction.
   */
  public final CoordinatorLayout coordinatorRoot;

  public final MaterialButton requestCallButton;

  public final ImageView selectIcon;

  protected AbstractCallRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetCl, MaterialCardView bottomSheetMcv, ImageView closeDialog,
      TextView courseName, MaterialCardView courseTitleMcv, TextView headingText, TextView isdCodeTv,
      EditText mobileNumberInput, TextView mobileNumberTextTv, TextView mobileNumberTv,
      TextView notInterestedText, MaterialCardView numberMcv, ConstraintLayout reqCallCl,
      CoordinatorLayout coordinatorRoot, MaterialButton requestCallButton, ImageView selectIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDialog = closeDialog;
    this.courseName = courseName;
    this.headingText = headingText;
    this.mobileNumberInput = mobileNumberInput;
    this.notInterestedText = notInterestedText;
    this.coordinatorRoot = coordinatorRoot;
    this.requestCallButton = requestCallButton;
    this.selectIcon = selectIcon;
  }
}
