/*
 * Binds the card-title layout, whose root is itself the MaterialCardView. mapBindings fills a
 * two-slot array: slot 0 is the root card and slot 1 is the tv_title view, and both go straight to
 * CardTitleBinding. No variables are bound, so executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.tb_super.R;

public class CardTitleBindingImpl extends CardTitleBinding{
        private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
  }
  /**
   * -1 marks everything dirty until invalidateAll in the constructor sets 0x1. executeBindings
   * then sets 0, so hasPendingBindings turns false.
   */
  private long mDirtyFlags = -1L;
  public CardTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
  this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private CardTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
  super(bindingComponent, root, 0
        , (MaterialCardView) bindings[0]
              , (TextView) bindings[1]
    );
      // The card is slot 0, so its layout tag is cleared here instead of on a separate root field.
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
