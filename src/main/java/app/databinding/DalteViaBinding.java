/*
 * Binds a course list layout that includes a shimmer loader layout, and keeps that included
 * binding in step with its own. mapBindings fills eleven slots: the root ConstraintLayout in 0,
 * the ShimmerFrameLayout in 1, the included loader binding in 4, and id-matched views in the rest.
 * Invalidation, pending checks and rebinds all reach both this binding and loaderBinding. One
 * observable slot marks this binding dirty when the loader's viewModel property changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BR;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dornerio.tbapp.libs.utils.NestedScrollableHost;
import com.dornerio.tbapp.tb_super.R;

public class DalteViaBinding extends CourseListBinding{
        private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven entries, one per slot. The include sits inside the view at slot 1, and its binding,
    // inflated from the named layout, is stored in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1
            , new String[] {"super_course_shimmer"}
            , new int[] {4}
            , new int[] {R.layout.super_course_shimmer});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.include_loader, 2);
    sViewsWithIds.put(R.id.empty_view, 3);
    sViewsWithIds.put(R.id.card_cv, 5);
    sViewsWithIds.put(R.id.rv_host, 6);
    sViewsWithIds.put(R.id.filter_rv, 7);
    sViewsWithIds.put(R.id.enrollCourseRecyclerView, 8);
    sViewsWithIds.put(R.id.courseRecyclerView, 9);
    sViewsWithIds.put(R.id.filterChip, 10);
  }
  private long mDirtyFlags = -1L;
      // views
  private final ConstraintLayout rootLayout;
  public DalteViaBinding(DataBindingComponent bindingComponent, View root) {
  this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private DalteViaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
  // A local field count of 1 reserves the single observable slot that onFieldChange handles as id
  // 0.
  super(bindingComponent, root, 1
        , (CardView) bindings[5]
              , (RecyclerView) bindings[9]
                    , (View) bindings[3]
                          , (RecyclerView) bindings[8]
                                , (ExtendedFloatingActionButton) bindings[10]
                                      , (RecyclerView) bindings[7]
                                            , (View) bindings[2]
                                                  , (EmptyBaseBinding) bindings[4]
                                                        , (NestedScrollableHost) bindings[6]
                                                              , (ShimmerFrameLayout) bindings[1]
    );
  // Makes this binding the loader's container, so rebind requests from the loader are routed
  // through this binding.
  this.setContainedBinding(loaderBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
      this.shimmerLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
    }
@Override
protected void executeBindings() {
    synchronized(this) {
    this.mDirtyFlags = 0;
    }
    // Runs the loader's pending bindings after this binding's flags are cleared, so one pass
    // updates both.
    ViewDataBinding.executeBindingsOn(this.loaderBinding);
  }
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
    if (this.mDirtyFlags != 0) {
    return true;
    }
    }
    // Work pending in the included binding counts as pending here too.
    if (this.loaderBinding.hasPendingBindings()) {
    return true;
    }
    return false;
  }

@Override
public void invalidateAll() {
    synchronized(this) {
    // Bit 0x2 marks a full invalidation and is kept apart from bit 0x1, which onViewModelChanged
    // sets. For example, after invalidateAll the flags read 0x2, and a later viewModel change
    // makes them 0x3.
    this.mDirtyFlags = 0x2L;
    }
    this.loaderBinding.invalidateAll();
    requestRebind();
  }
@Override
protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
    return onViewModelChanged((EmptyBaseBinding) variable, fieldId);
  }
    return false;
  }
private boolean onViewModelChanged(EmptyBaseBinding ViewModel, int fieldId) {
    // Only the viewModel property counts. Any other fieldId returns false and leaves the flags
    // alone.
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
