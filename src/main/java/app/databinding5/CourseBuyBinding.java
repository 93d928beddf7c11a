/*
 * Concrete binding for a layout whose root ConstraintLayout holds two text views, with no
 * variables and no observed fields. The public constructor maps the view tree into a three-slot
 * array, and the private one hands the slots to the superclass and forces a first bind.
 * invalidateAll marks the binding dirty and schedules a rebind, and executeBindings only clears
 * that flag, so nothing on screen is set from here.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class CourseBuyBinding extends TwoTextBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  private long bindingFlags = -1;
  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    // Slot 0 is always the root, so these two ids take slots 1 and 2; the count of 3 given to
    // mapBindings must cover all three.
    viewIdMap.put(R.id.course_buy_tv, 1);
    viewIdMap.put(R.id.course_name_tv, 2);
  }

  public CourseBuyBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includes,
        viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.bindingFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.bindingFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.bindingFlags = 1;
    }
    requestRebind();
  }

  private CourseBuyBinding(DataBindingComponent dataBindingComponent, View view,
      Object[] objArr) {
    // Zero observed fields; slot 1 (course_buy_tv) and slot 2 (course_name_tv) are passed in that
    // order.
    super(dataBindingComponent, view, 0, (TextView) objArr[1], (TextView) objArr[2]
    );
    this.rootLayout = (ConstraintLayout) objArr[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

    /**
     * Stores nothing and returns true for every id and value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
