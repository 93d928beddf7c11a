/*
 * Abstract base binding for the CalveDex screen. Subclasses pass in the app bar, toolbar parts,
 * share and navigation icons, logo, loading view and RecyclerView that data binding found in the
 * layout. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class CalveDexBaseBinding extends ViewDataBinding {
  protected CalveDexBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView iconShareIV, View includeLoading, ImageView calveDexLogoIv,
      RecyclerView calveDexRv, Toolbar toolbarActionbar, ConstraintLayout toolbarCL,
      ImageView toolbarNavigationIv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
