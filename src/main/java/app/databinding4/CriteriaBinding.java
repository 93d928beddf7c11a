/*
 * Concrete binding for a criteria card with a header row, a drop-down icon, category, cutoff and
 * scored texts, and a sections list. mapBindings walks the inflated tree into a nine-slot array
 * using the id table. The private constructor casts each slot into the argument order of
 * AbstractCriteriaBinding and keeps the root card itself. Nothing is bound from variables, so a
 * rebind only resets dirtyFlags.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.test.R;

public class CriteriaBinding extends AbstractCriteriaBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final MaterialCardView cardView;

  /**
   * All bits are set at first; invalidateAll narrows it to 1, executeBindings clears it, and
   * hasPendingBindings tests it for nonzero under the instance lock.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the order listed here: criteria_cl is slot 1, and sections_rv is slot 8, the
    // last one.
    sViewsWithIds.put(R.id.criteria_cl, 1);
    sViewsWithIds.put(R.id.criteria_iv, 2);
    sViewsWithIds.put(R.id.criteria_tv, 3);
    sViewsWithIds.put(R.id.scored_criteria_tv, 4);
    sViewsWithIds.put(R.id.drop_down_iv, 5);
    sViewsWithIds.put(R.id.category_tv, 6);
    sViewsWithIds.put(R.id.cutoff_tv, 7);
    sViewsWithIds.put(R.id.sections_rv, 8);
  }

  public CriteriaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 9 is the root card in slot 0 plus the eight ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private CriteriaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Arguments are cast by slot, not in table order. For example, category_tv from slot 6 goes
    // first as a TextView, and the RecyclerView from slot 8 goes last.
    super(bindingComponent, root, 0, (TextView) bindings[6],(ConstraintLayout) bindings[1],(ImageView) bindings[2],(TextView) bindings[3],(TextView) bindings[7],(ImageView) bindings[5],(TextView) bindings[4],(RecyclerView) bindings[8]);
    this.cardView = (MaterialCardView) bindings[0];
    // The card is slot 0, the root of the mapped tree; its tag is cleared after mapping.
    this.cardView.setTag(null);
    setRootTag(root);
    // Registers the binding on the root view before requesting the first rebind, so a lookup from
    // the view finds it.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
