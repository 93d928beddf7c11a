/*
 * Binds one announcement card layout: a MaterialCardView root and four TextViews for time,
 * announcement, read-more and dismiss. The public constructor has mapBindings walk the inflated
 * tree into a five-slot array. Slots 1 to 4 go to FourTextBinding and slot 0 is kept as the card.
 * No variables or observable fields are bound, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.tb_super.R;

public class AnnouncementItemBinding extends FourTextBinding{
        private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
   * mapBindings places by its layout tag.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.time_tv, 1);
    sViewsWithIds.put(R.id.announcement_tv, 2);
    sViewsWithIds.put(R.id.read_more_tv, 3);
    sViewsWithIds.put(R.id.dismiss_tv, 4);
  }
  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll sets it to 0x1.
   * executeBindings then clears it to 0.
   */
  private long mDirtyFlags = -1L;
      // views
  private final MaterialCardView cardView;
  public AnnouncementItemBinding(DataBindingComponent bindingComponent, View root) {
  this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AnnouncementItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
  super(bindingComponent, root, 0
        , (TextView) bindings[2]
              , (TextView) bindings[4]
                    , (TextView) bindings[3]
                          , (TextView) bindings[1]
    );
        this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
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
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
