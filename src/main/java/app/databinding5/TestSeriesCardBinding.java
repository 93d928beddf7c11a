/*
 * Binds a test series card with two roots kept in its own fields: a MaterialCardView in slot 0 and
 * a ConstraintLayout in slot 1. Six views found by id go to the superclass. The ConstraintLayout
 * is not in the id table, so mapBindings reaches it through its binding tag. There are no
 * variables or observed fields, so a binding pass only clears the dirty flags.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class TestSeriesCardBinding extends ButtonLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids start at slot 2 because slot 0 is the card and slot 1 the tagged ConstraintLayout; the 8
    // in the constructor covers slots 0 to 7.
    sViewsWithIds.put(R.id.divider2, 2);
    sViewsWithIds.put(R.id.test_series_name_tv, 3);
    sViewsWithIds.put(R.id.test_series_total_test_count_tv, 4);
    sViewsWithIds.put(R.id.test_series_free_test_count_tv, 5);
    sViewsWithIds.put(R.id.test_series_section_test_stats_ll, 6);
    sViewsWithIds.put(R.id.view_test_series_btn, 7);
  }

  // views
  @NonNull
  private final MaterialCardView cardView;
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set, so the card is pending until its first pass.
   */
  private long mDirtyFlags = -1L;

  public TestSeriesCardBinding(@NonNull
      DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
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
      // 2L only needs to make the flags nonzero; executeBindings tests no bits.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  private TestSeriesCardBinding(@NonNull DataBindingComponent bindingComponent, View root,
      @Nullable Object[] bindings) {
    // Arguments go by slot in the order 2, 5, 3, 6, 4, 7. Each cast must match the view type under
    // that id, or a ClassCastException is thrown.
    super(bindingComponent, root, 0, (android.view.View) bindings[2], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[4], (android.widget.Button) bindings[7]
        );
    this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
    // The card and the inner layout both carry tags in the inflated layout for mapBindings, and
    // both tags are cleared once the slots are filled.
    this.cardView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first pass, which only clears the flags.
    invalidateAll();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
