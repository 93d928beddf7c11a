/*
 * Binds a layout whose ConstraintLayout root holds one RecyclerView found by the recycler id.
 * mapBindings fills two slots: slot 1 goes to RecyclerBinding and slot 0 becomes rootLayout. With
 * no variables or observed fields, rebinding only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.tb_super.R;

public class RecyclerBindingImpl extends RecyclerBinding{
        private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler, 1);
  }
  private long mDirtyFlags = -1L;
      // views
  private final ConstraintLayout rootLayout;
  public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
  // The count 2 sizes the array for the root slot plus the one id-mapped view.
  this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
  super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
    );
        this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
      setRootTag(root);
      // Sets the flag to 0x1 and schedules the first executeBindings pass.
      invalidateAll();
    }
@Override
protected void executeBindings() {
    synchronized(this) {
    this.mDirtyFlags = 0;
    }
  }
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
    if (this.mDirtyFlags != 0) {
    return true;
    }
    }
    return false;
  }

@Override
public void invalidateAll() {
    synchronized(this) {
    this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
@Override
protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
    }
    // No local fields are observed, so every change report is ignored and returns false.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
