/*
 * Exposes a test-analysis rating row: time-taken views, several tips icons and two layouts. For
 * the rating row, each view is also stored under an alias, so two fields point at one object. The
 * static inflate methods build an instance from the rating list-item layout; the short form uses
 * the default binding component.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public abstract class TestAnalysisRatingBinding extends ViewDataBinding {

  // views
  public final ConstraintLayout cl;
  public final TextView timeTaken;
  public final ImageView tipsFlashIv;
  public final ImageView tipsFlashIvFirst;
  public final ImageView timeTakenTipsFlash;
  public final TextView timeTakenValue;
  public final ConstraintLayout timeTakenCl;
  public final ImageView tipsFlash;
  public final ImageView tipsFlash2;
  // The same views under the names the five-icon rating row (OptionViewHolder) gives them: the
  // question text, the thank-you title, the icon row and its five icons.
  public final TextView valueView;
  public final TextView titleView;
  public final ConstraintLayout ratingLayout;
  public final ImageView iconOne;
  public final ImageView iconTwo;
  public final ImageView iconThree;
  public final ImageView iconFour;
  public final ImageView iconFive;

  protected TestAnalysisRatingBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout cl, TextView leaderboardTest, TextView ratingTest, TextView timeTaken,
      ImageView tipsFlashIv, ImageView tipsFlashIvFirst, TextView timeTakenTv,
      ImageView timeTakenTipsFlash, TextView timeTakenValue, ConstraintLayout timeTakenCl,
      ImageView tipsFlash, ImageView tipsFlash2, TextView timeTestPerformance,
      TextView timeTestPerformanceTv) {
    super(bindingComponent, root, localFieldCount);
    this.cl = cl;
    this.timeTaken = timeTaken;
    this.tipsFlashIv = tipsFlashIv;
    this.tipsFlashIvFirst = tipsFlashIvFirst;
    this.timeTakenTipsFlash = timeTakenTipsFlash;
    this.timeTakenValue = timeTakenValue;
    this.timeTakenCl = timeTakenCl;
    this.tipsFlash = tipsFlash;
    this.tipsFlash2 = tipsFlash2;
    // valueView and titleView come from ratingTest and leaderboardTest, which have no field under
    // their own names.
    this.valueView = ratingTest;
    this.titleView = leaderboardTest;
    // ratingLayout and timeTakenCl are the same layout, so hiding one hides the other.
    this.ratingLayout = timeTakenCl;
    this.iconOne = tipsFlashIv;
    this.iconTwo = tipsFlashIvFirst;
    this.iconThree = timeTakenTipsFlash;
    this.iconFour = tipsFlash;
    this.iconFive = tipsFlash2;

  }

  public static TestAnalysisRatingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestAnalysisRatingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_test_analysis_rating, root,
        attachToRoot, bindingComponent);
  }
}
