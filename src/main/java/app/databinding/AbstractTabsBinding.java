/*
 * Base binding holding a TabLayout, a ViewPager2 and a MaterialCardView as final fields that a
 * caller reads after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class AbstractTabsBinding extends ViewDataBinding {
  public final TabLayout tabLayout;

  public final MaterialCardView tabCard;

  public final ViewPager2 viewPager;

  /**
   * studyPlanTl is a LinearLayout separate from the TabLayout parameter and is not exposed as a
   * field.
   */
  protected AbstractTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, MaterialCardView tabCard, LinearLayout studyPlanTl, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tabCard = tabCard;
    this.viewPager = viewPager;
  }
}
