/*
 * Abstract binding base for a class list screen that keeps only its two included bindings as
 * fields. The constructor takes the layout's views in a fixed order, with the no-classes include
 * first and the empty-state include fifth, and forwards the component, root and local field count
 * to ViewDataBinding.
 */
package app.masterclass.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import app.binding3.ButtonContainerBaseBinding;

public abstract class ClassListBinding extends ViewDataBinding {
  public final TitleCardBaseBinding noClassesBinding;
  public final ButtonContainerBaseBinding emptyStateBinding;

  /**
   * Subclasses must pass arguments in this order; the layouts, lists and shimmers share types, so
   * swapping them compiles without error.
   */
  protected ClassListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleCardBaseBinding noClassesBinding, LinearLayout linearTop, LinearLayout linearBottom,
      LinearLayout linearContent, ButtonContainerBaseBinding emptyStateBinding, ProgressBar pb,
      RecyclerView recyclerBooks, RecyclerView recyclerLive, RecyclerView recyclerWatchedClasses,
      RecyclerView recyclerWatchedLatestClasses, ShimmerFrameLayout shimmerBooks,
      ShimmerFrameLayout shimmerLive, ShimmerFrameLayout shimmerWatchedTest, View dividerView,
      TextView titleBooks, TextView titleWatchedClasses) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noClassesBinding = noClassesBinding;
    this.emptyStateBinding = emptyStateBinding;
  }
}
