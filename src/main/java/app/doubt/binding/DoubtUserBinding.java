/*
 * Exposes the views of a question's user header: the author icon and name, subject, date, solved
 * label, mark-as-best label, a menu icon and an add icon. A subclass finds the views and passes
 * them in, and the constructor stores them in final fields.
 */
package app.doubt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DoubtUserBinding extends ViewDataBinding {
  @NonNull public final ImageView addDoubtIcon;

  @NonNull public final TextView dateSinceText;

  @NonNull public final TextView userNameText;

  @NonNull public final TextView markAsBestText;

  @NonNull public final ImageView menuIcon;

  @NonNull public final TextView solvedText;

  @NonNull public final TextView subjectText;

  @NonNull public final ImageView userIcon;

  /**
   * solvedTextPercent comes between solvedText and subjectText in the argument list, and the
   * subclass's casts must follow the same order.
   */
  protected DoubtUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addDoubtIcon, TextView dateSinceText, TextView userNameText,
      TextView markAsBestText, ImageView menuIcon, TextView solvedText,
      TextView solvedTextPercent, TextView subjectText, ImageView userIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDoubtIcon = addDoubtIcon;
    this.dateSinceText = dateSinceText;
    this.userNameText = userNameText;
    this.markAsBestText = markAsBestText;
    this.menuIcon = menuIcon;
    this.solvedText = solvedText;
    this.subjectText = subjectText;
    this.userIcon = userIcon;
  }
}
