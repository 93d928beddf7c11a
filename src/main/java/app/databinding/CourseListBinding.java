/*
 * Holds the views of a course list layout as public final fields: a card, three RecyclerViews, a
 * filter button, placeholder views, the included loader's binding and a shimmer container.
 * Subclasses pass them in once through the protected constructor. The local field count tells
 * ViewDataBinding how many observable slots to track.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class CourseListBinding extends ViewDataBinding {

  public final CardView cardView;

  public final RecyclerView enrollCourseRecycler;

  public final View includeLoader;

  public final RecyclerView courseRecycler;

  public final ExtendedFloatingActionButton filterChip;

  public final RecyclerView filterRecycler;

  public final View emptyView;

  /**
   * A binding of an included layout, not a view. Subclasses run, check and invalidate it alongside
   * their own flags.
   */
  public final EmptyBaseBinding loaderBinding;

  public final ShimmerFrameLayout shimmerLayout;

  protected CourseListBinding(Object bindingComponent, View root, int localFieldCount,
      CardView cardView, RecyclerView enrollCourseRecycler, View includeLoader,
      RecyclerView courseRecycler, ExtendedFloatingActionButton filterChip,
      RecyclerView filterRecycler, View emptyView, EmptyBaseBinding loaderBinding,
      NestedScrollableHost rvHost, ShimmerFrameLayout shimmerLayout) {
    super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.enrollCourseRecycler = enrollCourseRecycler;
        this.includeLoader = includeLoader;
        this.courseRecycler = courseRecycler;
        this.filterChip = filterChip;
        this.filterRecycler = filterRecycler;
        this.emptyView = emptyView;
        this.loaderBinding = loaderBinding;
        this.shimmerLayout = shimmerLayout;
  }
}
