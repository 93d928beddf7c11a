/*
 * Binds the announcements list layout: a ConstraintLayout root holding a NestedScrollableHost, the
 * announcements RecyclerView and a LinearLayout for circle indicators. mapBindings fills a
 * four-slot array. Slots 1 to 3 go to RecyclerLinearBaseBinding in the order recycler, indicator
 * row, host, and slot 0 is kept as rootLayout. With no variables bound, rebinding only resets the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;
import com.dornerio.tbapp.tb_super.R;

public class AnnouncementsBinding extends RecyclerLinearBaseBinding{
        private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.host, 1);
    sViewsWithIds.put(R.id.announcements_rv, 2);
    sViewsWithIds.put(R.id.circle_indicator_ll, 3);
  }
  private long mDirtyFlags = -1L;
      // views
  private final ConstraintLayout rootLayout;
  public AnnouncementsBinding(DataBindingComponent bindingComponent, View root) {
  this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AnnouncementsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
  super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
              , (LinearLayout) bindings[3]
                    , (NestedScrollableHost) bindings[1]
    );
        this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag, which mapBindings read to put the root in slot 0, before
    // setRootTag stores this binding on the root view.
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
    // Asks the base class to schedule executeBindings. hasPendingBindings stays true until that
    // pass resets the flag.
    requestRebind();
  }
@Override
protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
