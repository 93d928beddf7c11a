/*
 * Binds the date card item layout, which declares no variables. The public constructor maps the
 * root into nine slots, 0 for the root card and 1 to 8 for the ids listed in sViewsWithIds. The
 * private one passes them to DateCardBinding in that class's parameter order, clears the root
 * card's tag, tags the root and calls invalidateAll. One dirty bit, 0x1, is set by invalidateAll
 * and cleared by executeBindings.
 */
package app.masterclass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.masterclass.R;

public class DateCardItemBinding extends DateCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The numbers are array slots, not parameter positions; the constructor reorders them.
    sViewsWithIds.put(R.id.card_date_month, 1);
    sViewsWithIds.put(R.id.tv_date, 2);
    sViewsWithIds.put(R.id.tv_month, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_live, 5);
    sViewsWithIds.put(R.id.tv_time, 6);
    sViewsWithIds.put(R.id.iv_notification, 7);
    sViewsWithIds.put(R.id.iv_arrow, 8);
  }

  /**
   * -1 keeps every bit set until the first execution clears it.
   */
  private long mDirtyFlags = -1L;

  public DateCardItemBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root card at 0 plus the eight ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  // bindings holds the views mapped from root, indexed as in sViewsWithIds
  private DateCardItemBinding(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // Slots are reordered to fit the base signature: slot 8, the arrow, goes second as
    // notificationArrow, slot 7 third as notificationIcon, and slot 0 fourth as root.
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[1]
        , (ImageView) bindings[8]
        , (ImageView) bindings[7]
        , (MaterialCardView) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        );
    // dateCard holds slot 0, so this clears the root card's tag through the base field.
    this.dateCard.setTag(null);
    setRootTag(root);
    // Placed last so the scheduled pass sees a fully built binding.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
          // Nothing is bound, so only the flags are reset.
          mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag, so it is assigned directly.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist; true is returned for any id and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }
}
