/*
 * Concrete binding with the same structure as the exam activity screen: a root ConstraintLayout
 * containing an included toolbar_default layout and a FrameLayout. mapBindings fills three slots,
 * the constructor attaches contentView as a contained binding and calls invalidateAll, and a
 * matching change on field 0 marks this binding dirty. Pending checks, invalidation and execution
 * each reach both this binding's flags and contentView.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.valtara.DataBindingIds;

import com.dornerio.tbapp.R;

public class ExamActivityFrameBinding extends FramePlainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewIdMap;
  private long bindingFlags = -1;
  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    // The root (slot 0) includes toolbar_default, and its binding goes to slot 1; the array size 3
    // equals the mapBindings count.
    includes = new ViewDataBinding.IncludedLayouts(3);
    includes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});

    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.exam_activity_fl, 2);
  }

  public ExamActivityFrameBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includes,
        viewIdMap));
  }

  private boolean onToolbarChanged(ToolbarBinding2 toolbarBinding, int i) {
    // Reacts only to DataBindingIds.propertyId by setting bit 1 under the lock; other ids report
    // no change.
    if (i == DataBindingIds.propertyId) {
      synchronized (this) {
        this.bindingFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int i, Object obj, int i2) {
    // Field id 0 is the only one handled; any other id returns false, so no rebind is requested.
    switch (i) {
      case 0:
        return onToolbarChanged((ToolbarBinding2) obj, i2);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.bindingFlags = 0;
    }
    // Clears the flags first, then executes whatever contentView still has pending.
    ViewDataBinding.executeBindingsOn(contentView);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.bindingFlags != 0) {
        return true;
      }
    }
    // Even with this binding clean, a pending change in contentView makes the whole binding report
    // pending.
    if (contentView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Flags become 2, then contentView is invalidated too, and requestRebind schedules
      // executeBindings.
      this.bindingFlags = 2;
    }
    contentView.invalidateAll();
    requestRebind();
  }

  private ExamActivityFrameBinding(DataBindingComponent dataBindingComponent, View view,
      Object[] objArr) {
    // One observed field; slot 2 is the FrameLayout and slot 1 the included ToolbarBinding2.
    super(dataBindingComponent, view, 1, (FrameLayout) objArr[2], (ToolbarBinding2) objArr[1]

    );
    this.rootLayout = (ConstraintLayout) objArr[0];
    this.rootLayout.setTag(null);
    setContainedBinding(contentView);
    setRootTag(view);
    invalidateAll();
  }

    /**
     * Keeps no value and returns true whatever id is given.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
