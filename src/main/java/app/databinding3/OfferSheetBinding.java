/*
 * Binds the offer sheet layout rooted in a ConstraintLayout. The viewIds table assigns thirteen
 * view ids to slots 1 through 13, mapBindings fills a fourteen-slot array from the view tree, and
 * the private constructor casts each slot to the type the base constructor expects at that
 * position. With no variables or observables, the binding's only state is dirtyFlags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_tb_super.R;

public class OfferSheetBinding extends OfferSheetBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.grab_now_cl, 1);
    viewIds.put(R.id.offer_expire_tv, 2);
    viewIds.put(R.id.goals_bottom_sheet, 3);
    // The composeViewdd id lands in slot 4, which the constructor casts to ComposeView for the
    // base class.
    viewIds.put(R.id.composeViewdd, 4);
    viewIds.put(R.id.super_logo, 5);
    viewIds.put(R.id.name_tv, 6);
    viewIds.put(R.id.special_offer_tv, 7);
    viewIds.put(R.id.coupon_cl, 8);
    viewIds.put(R.id.bow_iv, 9);
    viewIds.put(R.id.flat_off, 10);
    viewIds.put(R.id.unlimited_access_tv, 11);
    viewIds.put(R.id.join_coaching_btn, 12);
    viewIds.put(R.id.pb, 13);
  }
  // views
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public OfferSheetBinding(
    DataBindingComponent bindingComponent, View root
  ) {
    // Fourteen slots: the root at 0 plus thirteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
  }


  private OfferSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base parameter order, not slot order: bowIv is slot 9, composeView 4,
    // couponCl 8, flatOff 10, and so on down to unlimitedAccessTv at 11.
    super(
        bindingComponent, root, 0, (ImageView) bindings[9], (ComposeView) bindings[4],
         (ConstraintLayout) bindings[8], (TextView) bindings[10],
         (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[1],
         (Button) bindings[12], (TextView) bindings[6], (TextView) bindings[2],
         (ProgressBar) bindings[13], (TextView) bindings[7],
         (ImageView) bindings[5], (TextView) bindings[11]);
    // Slot 0 is the root and must be a ConstraintLayout.
    this.rootLayout = (ConstraintLayout) bindings[0]; this.rootLayout.setTag(null);
    setRootTag(root);    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1L;
      }


    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Returns false for every field id, so no observable change marks this binding dirty.
    return false;
}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
