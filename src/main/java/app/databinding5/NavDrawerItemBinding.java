/*
 * Abstract binding for the navigation drawer item layout, exposing its icon, root RelativeLayout
 * and two text views, plus static factories that inflate that layout. The three-argument inflate
 * delegates to the four-argument one with the default binding component, which inflates
 * nav_drawer_item_layout and casts the binding produced for it.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public abstract class NavDrawerItemBinding extends ViewDataBinding {
  public final ImageView iconImage;
  public final RelativeLayout rootLayout;
  public final TextView titleText;
  public final TextView subtitleText;

  protected NavDrawerItemBinding(Object obj, View view, int i2, ImageView imageView,
                                 RelativeLayout relativeLayout, TextView textView, TextView textView2) {
    super(obj, view, i2);
    this.iconImage = imageView;
    this.rootLayout = relativeLayout;
    this.titleText = textView;
    this.subtitleText = textView2;
  }

  @NonNull
  public static NavDrawerItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    // z is attachToParent: when true and viewGroup is non-null, the inflated view is added to
    // viewGroup.
    return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavDrawerItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
    // The cast requires the binding produced for this layout to be a NavDrawerItemBinding;
    // otherwise a ClassCastException is thrown.
    return (NavDrawerItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.nav_drawer_item_layout, viewGroup, z, obj);
  }
}
