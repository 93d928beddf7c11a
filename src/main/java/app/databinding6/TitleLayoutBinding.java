package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_select_module.R;

/**
 * Binding for a layout whose root is a ConstraintLayout holding the titleTv text view.
 */
public class TitleLayoutBinding extends SingleTextBinding {
  private static final ViewDataBinding.i_2 sIncludes =
      null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Index 1 in the bindings array; index 0 is the root, so the array has 2 slots.
    sViewsWithIds.put(R.id.titleTv, 1);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public TitleLayoutBinding(f_2 bindingComponent, View root) {
    // Slot count 2 matches root plus the one mapped id.
    this(bindingComponent, root, A(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  // bindings holds the views mapped from root, indexed as in sViewsWithIds
  private TitleLayoutBinding(final f_2 bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    // Clearing the root tag after lookup keeps later tag-based lookups from matching it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    M(root);
    x();
  }

  @Override
  protected boolean C(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  /**
   * Clears all dirty bits; this layout has no bound expressions to apply.
   */
  @Override
  protected void m() {
    synchronized(this) {
          mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean v() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
    }
    return false;
  }

  /**
   * Marks the single dirty bit so the next binding pass runs, then requests it.
   */
  @Override
  public void x() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    I();
  }
}
