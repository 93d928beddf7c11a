/*
 * Binds a two-text layout under a ConstraintLayout root. mapBindings fills three slots from the
 * title_tv and subtitle_tv ids plus the tagged root. Slots 2 and 1 go to TwoTextBinding in that
 * order, and slot 0 is kept as rootLayout. No variables are bound, so a rebind only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class TwoTextBindingImpl extends TwoTextBinding{
        private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.subtitle_tv, 2);
  }
  /**
   * -1 reads as dirty until invalidateAll sets 0x1; executeBindings then makes it 0.
   */
  private long mDirtyFlags = -1L;
      // views
  private final ConstraintLayout rootLayout;
  public TwoTextBindingImpl(DataBindingComponent bindingComponent, View root) {
  this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TwoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
  super(bindingComponent, root, 0
        , (TextView) bindings[2]
              , (TextView) bindings[1]
    );
        this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag before setRootTag stores this binding there.
    this.rootLayout.setTag(null);
      setRootTag(root);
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
    // No observable fields are registered, so changes never mark this binding dirty.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
