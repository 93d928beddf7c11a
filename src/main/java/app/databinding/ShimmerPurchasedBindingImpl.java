/*
 * Binds a list layout that includes a shimmer placeholder layout, and keeps the included binding
 * in step with its own. mapBindings fills six slots: the root ConstraintLayout in 0, the
 * ShimmerFrameLayout in 1, the included binding in 4, and id-matched views in 2, 3 and 5. Every
 * invalidation, pending check and rebind covers both this binding and loaderBinding. The one
 * observable slot flags this binding when the included binding's viewModel property changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BR;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.tbapp.tb_super.R;

public class ShimmerPurchasedBindingImpl extends ShimmerPurchasedBinding{
        private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Six entries cover slots 0 to 5. The include lives inside the slot-1 view, and its binding,
    // inflated from the named layout, takes slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1
            , new String[] {"shimmer_super_purchased_dashboard"}
            , new int[] {4}
            , new int[] {R.layout.shimmer_super_purchased_dashboard});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.include_loader, 2);
    sViewsWithIds.put(R.id.empty_view, 3);
    sViewsWithIds.put(R.id.parentRecyclerView, 5);
  }
  private long mDirtyFlags = -1L;
  public ShimmerPurchasedBindingImpl(DataBindingComponent bindingComponent, View root) {
  this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ShimmerPurchasedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
  // A local field count of 1 gives the single observable slot that onFieldChange handles as id 0.
  super(bindingComponent, root, 1
        , (ShimmerFrameLayout) bindings[1]
              , (View) bindings[3]
                    , (View) bindings[2]
                          , (EmptyBaseBinding2) bindings[4]
                                , (RecyclerView) bindings[5]
                                      , (ConstraintLayout) bindings[0]
    );
    this.shimmerLayout.setTag(null);
  // Makes this binding the loader's container, so the loader's rebind requests are routed here.
  this.setContainedBinding(loaderBinding);
    this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
    }
@Override
protected void executeBindings() {
    synchronized(this) {
    this.mDirtyFlags = 0;
    }
    // Runs the included binding's pending work after this binding's flags are reset, so one pass
    // covers both.
    ViewDataBinding.executeBindingsOn(this.loaderBinding);
  }
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
    if (this.mDirtyFlags != 0) {
    return true;
    }
    }
    if (this.loaderBinding.hasPendingBindings()) {
    return true;
    }
    return false;
  }

@Override
public void invalidateAll() {
    synchronized(this) {
    // Bit 0x2 means a full invalidation, and bit 0x1 comes from onShimmerModelChanged, so both
    // together read 0x3.
    this.mDirtyFlags = 0x2L;
    }
    // Invalidates the included binding too, so the next pass also rebinds it.
    this.loaderBinding.invalidateAll();
    requestRebind();
  }
@Override
protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
    return onShimmerModelChanged((EmptyBaseBinding2) variable, fieldId);
  }
    return false;
  }
private boolean onShimmerModelChanged(EmptyBaseBinding2 ShimmerModel, int fieldId) {
    // Only the viewModel property marks this binding dirty; other fieldIds return false.
    if (fieldId == BR.viewModel) {
    synchronized(this) {
    this.mDirtyFlags |= 0x1L;
    }
    return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
