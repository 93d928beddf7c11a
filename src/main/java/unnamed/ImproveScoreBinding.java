/*
 * Binds a constraint-layout root with one RecyclerView, which is passed on to
 * RecyclerLayoutBinding. mapBindings fills a two-slot array, with the root in slot 0 and the list
 * in slot 1. The private constructor casts both, untags the root, registers this binding on the
 * root view and calls invalidateAll, which marks a pending pass and asks the library to schedule
 * it. With no variables or observables, executeBindings only resets the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

public class ImproveScoreBinding extends RecyclerLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.improve_your_score_with_rv, 1);
  }

  // views
  @NonNull
  private final ConstraintLayout constraintRoot;
  // dirty flag
  private long mDirtyFlags = -1L;

  public ImproveScoreBinding(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ImproveScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    setRootTag(root);
    // Comes after setRootTag, so the binding is fully set up when the rebind request goes out.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected boolean onFieldChange(int index, Object data, int fieldId) {
    // The field count passed up is 0, so no observable fields are registered and there is never a
    // change to react to.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
