/*
 * Base binding whose constructor takes sixteen views from a subclass and keeps only one of them:
 * the ConstraintLayout passed as rightArrowLocationWrapper, which becomes the public
 * contentLayout.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ContentBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  protected ContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrowBack, TextView componentTitle, MaterialCardView constraintLayout,
      ConstraintLayout leftArrowLocationWrapper, TextView loginToTbLive, ImageView ltsCheckTick,
      ImageView ltsCheckTitleImage, ImageView ltsCheckTv, TextView movedOnDialogTitle,
      ImageView pagePrevArrow, TextView pageTitle, TextView pageTitleHybrid,
      ConstraintLayout rightArrowLocationWrapper, ImageView rightArrowTransition,
      TextView skipText, ImageView toolbarLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    // leftArrowLocationWrapper is also a ConstraintLayout but is not the one kept. A subclass must
    // pass the layout it wants as contentLayout in the rightArrowLocationWrapper position.
    this.contentLayout = rightArrowLocationWrapper;
  }
}
