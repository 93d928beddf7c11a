/*
 * Abstract binding base for a screen with two included bindings, two RecyclerViews, a shimmer and
 * a separator view. The constructor stores each of four arguments under two names, so
 * layoutNoData, noNetwork, recyclerLesson and shimmer are the same objects as noClassesBinding,
 * emptyStateBinding, lessonList and shimmerLayout.
 */
package app.masterclass.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import app.binding3.ButtonContainerBaseBinding;

public abstract class CategoryListBinding extends ViewDataBinding {
  public final TitleCardBaseBinding noClassesBinding;
  public final ButtonContainerBaseBinding emptyStateBinding;
  public final RecyclerView categoryList;
  public final RecyclerView lessonList;
  public final ShimmerFrameLayout shimmerLayout;
  public final View separatorView;
  /** The same views under the names the all-series screen reads. */
  public final TitleCardBaseBinding layoutNoData;
  public final ButtonContainerBaseBinding noNetwork;
  public final RecyclerView recyclerLesson;
  public final ShimmerFrameLayout shimmer;

  /**
   * Subclasses must keep this order; categoryList and lessonList share a type, so swapping them
   * would compile but bind the wrong list.
   */
  protected CategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleCardBaseBinding noClassesBinding, ButtonContainerBaseBinding emptyStateBinding,
      RecyclerView categoryList, RecyclerView lessonList, ShimmerFrameLayout shimmerLayout,
      View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noClassesBinding = noClassesBinding;
    this.emptyStateBinding = emptyStateBinding;
    this.categoryList = categoryList;
    this.lessonList = lessonList;
    this.shimmerLayout = shimmerLayout;
    this.separatorView = separatorView;
    // Both names of each pair are final and set from one argument, so they cannot drift apart.
    this.layoutNoData = noClassesBinding;
    this.noNetwork = emptyStateBinding;
    this.recyclerLesson = lessonList;
    this.shimmer = shimmerLayout;
  }
}
