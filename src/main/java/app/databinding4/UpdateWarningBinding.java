/*
 * Binding for an update warning layout with a warning icon and title, a close icon, details and
 * warning texts, and update and proceed buttons under a constraint layout root. mapBindings fills
 * an eight-slot array from the inflated tree. The private constructor hands seven view slots to
 * the superclass in its parameter order and keeps the root in slot 0. With no bound data, a rebind
 * only resets dirtyFlags.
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

public class UpdateWarningBinding extends AbstractUpdateWarningBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All bits set at creation; the constructor's invalidateAll makes it 1, and executeBindings sets
   * it to 0.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // warning_iv is slot 1 and proceed_anyway_mb slot 7, the last one.
    sViewsWithIds.put(R.id.warning_iv, 1);
    sViewsWithIds.put(R.id.warning_tv, 2);
    sViewsWithIds.put(R.id.close_iv, 3);
    sViewsWithIds.put(R.id.update_details_tv, 4);
    sViewsWithIds.put(R.id.warning_text_tv, 5);
    sViewsWithIds.put(R.id.update_mb, 6);
    sViewsWithIds.put(R.id.proceed_anyway_mb, 7);
  }

  public UpdateWarningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root and the seven mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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

  private UpdateWarningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Casts follow the superclass parameters rather than the table: close_iv from slot 3 goes
    // first, the proceed button from slot 7 second, and warning_tv from slot 2 last.
    super(bindingComponent, root, 0, (ImageView) bindings[3],(com.google.android.material.button.MaterialButton) bindings[7],(TextView) bindings[4],(com.google.android.material.button.MaterialButton) bindings[6],(ImageView) bindings[1],(TextView) bindings[5],(TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Registers the binding on the root, then marks it dirty and schedules the first rebind.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
