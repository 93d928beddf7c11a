/*
 * Abstract data-binding base for a tabbed screen: a TabLayout, a ViewPager2, a content frame, two
 * dividers, the root layout and an included SearchToolbarBinding, all public final fields set in
 * the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  public final View topDivider;
  public final View bottomDivider;
  public final TabLayout tabLayout;
  public final SearchToolbarBinding toolbarBinding;
  public final ConstraintLayout rootLayout;
  public final FrameLayout contentFrame;
  public final ViewPager2 viewPager;

  /**
   * view2 becomes topDivider and view3 bottomDivider; the included toolbar binding arrives as the
   * last argument.
   */
  protected TabPagerBinding(Object obj, View view, int i2, View view2, View view3,
      ConstraintLayout constraintLayout, FrameLayout frameLayout, TabLayout tabLayout,
      ViewPager2 viewPager2, SearchToolbarBinding searchToolbarBinding) {
    super(obj, view, i2);
    this.topDivider = view2;
    this.bottomDivider = view3;
    this.rootLayout = constraintLayout;
    this.contentFrame = frameLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager2;
    this.toolbarBinding = searchToolbarBinding;
  }
}
