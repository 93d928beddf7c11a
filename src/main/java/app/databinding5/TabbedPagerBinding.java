/*
 * Abstract base binding for a tabbed pager screen, made of a background View, a
 * NestedScrollableHost, a LinearLayout, a FrameLayout, a TabLayout and a ViewPager2. The
 * constructor forwards the component, root and field count to ViewDataBinding, then stores each
 * view argument in the public field at the same position.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class TabbedPagerBinding extends ViewDataBinding {
  public final View background;

  public final NestedScrollableHost nestedHost;

  public final LinearLayout tabContainer;

  public final FrameLayout pagerFrame;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      final View view, NestedScrollableHost nestedHost, LinearLayout linearLayout,
      FrameLayout frameLayout, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = view;
    this.nestedHost = nestedHost;
    this.tabContainer = linearLayout;
    this.pagerFrame = frameLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
