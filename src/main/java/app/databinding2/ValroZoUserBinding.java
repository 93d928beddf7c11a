/*
 * Base binding for the user include used by QuestionWebViewBinding, exposing the add-doubt image,
 * name text, menu image and subject text as public final fields. defaultName and userImageLayout
 * are taken as arguments but not stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ValroZoUserBinding extends ViewDataBinding {
  public final ImageView addDoubtImage;

  public final TextView nameText;

  public final ImageView menuImage;

  public final TextView subjectText;

  protected ValroZoUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addDoubtImage, TextView defaultName, TextView nameText, ImageView menuImage,
      TextView subjectText, CoordinatorLayout userImageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDoubtImage = addDoubtImage;
    this.nameText = nameText;
    this.menuImage = menuImage;
    this.subjectText = subjectText;
  }
}
