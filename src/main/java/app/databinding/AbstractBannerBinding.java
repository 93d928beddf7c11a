/*
 * Base binding for the banner layout that keeps typed references to its RecyclerView and root
 * ConstraintLayout, so callers reach them without looking views up.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class AbstractBannerBinding extends ViewDataBinding {
  public final RecyclerView bannerList;

  public final ConstraintLayout rootLayout;

  /**
   * The views arrive already resolved, and both final fields are fixed once this constructor
   * returns.
   */
  protected AbstractBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bannerList, NestedScrollableHost host, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerList = bannerList;
    this.rootLayout = rootLayout;
  }
}
