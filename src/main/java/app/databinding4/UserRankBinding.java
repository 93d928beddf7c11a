/*
 * Binding for a user rank row with a vertical divider, a rank text, a user image, a name and marks
 * under a constraint layout root. mapBindings builds a six-slot array from the inflated views. The
 * private constructor passes five slots to the superclass, keeps the root from slot 0, and then
 * registers and invalidates the binding. No data is bound, so executeBindings only clears the
 * flags.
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

import com.dornerio.tbapp.test.R;

public class UserRankBinding extends AbstractUserRankBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Every bit set at first; 1 after invalidateAll and 0 after executeBindings.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The divider is slot 1, and user_marks_tv, at slot 5, is the last one.
    sViewsWithIds.put(R.id.vertical_divider, 1);
    sViewsWithIds.put(R.id.rank_tv, 2);
    sViewsWithIds.put(R.id.user_image_iv, 3);
    sViewsWithIds.put(R.id.user_name_tv, 4);
    sViewsWithIds.put(R.id.user_marks_tv, 5);
  }

  public UserRankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots cover the root plus five ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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

  private UserRankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // rank_tv from slot 2 goes first; the divider from slot 1 goes last as a plain View, and
    // user_marks_tv (slot 5) comes before user_name_tv (slot 4).
    super(bindingComponent, root, 0, (TextView) bindings[2],(ImageView) bindings[3],(TextView) bindings[5],(TextView) bindings[4],(View) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared after mapping; setRootTag then stores this binding on the root
    // view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
