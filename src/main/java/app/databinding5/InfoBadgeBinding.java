/*
 * Concrete binding for a badge layout whose root ConstraintLayout holds a background view, an info
 * image and two text views, with no variables or observed fields. mapBindings fills five slots,
 * the private constructor passes slots 1 to 4 to the superclass and forces a first bind, and the
 * flag methods only record whether a requested rebind has run yet.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class InfoBadgeBinding extends ViewTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  private long bindingFlags = -1;
  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    // Four ids in slots 1 to 4 plus the root in slot 0 give the count of 5.
    viewIdMap.put(R.id.info_badge_tv, 1);
    viewIdMap.put(R.id.background_view, 2);
    viewIdMap.put(R.id.iv_info, 3);
    viewIdMap.put(R.id.tv_info, 4);
  }

  public InfoBadgeBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includes,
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
      // Setting 1 makes hasPendingBindings true until the scheduled executeBindings resets it to
      // 0.
      this.bindingFlags = 1;
    }
    requestRebind();
  }

  private InfoBadgeBinding(DataBindingComponent dataBindingComponent, View view,
      Object[] objArr) {
    // Slot order passed: 2 (background_view), 1 (info_badge_tv), 3 (iv_info), 4 (tv_info); zero
    // observed fields.
    super(dataBindingComponent, view, 0, (View) objArr[2], (TextView) objArr[1], (ImageView) objArr[3]
        , (TextView) objArr[4]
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
     * Ignores the value and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
