/*
 * Concrete binding for a screen whose root ConstraintLayout holds an included toolbar_default
 * layout and a FrameLayout. The static tables tell mapBindings to put the included binding in slot
 * 1 and the frame in slot 2; the constructor registers contentView as a contained binding and
 * forces a first bind. A matching change on observed field 0 sets a dirty bit, hasPendingBindings
 * checks both this binding and contentView, and executeBindings clears the flags before running
 * contentView's pending bindings.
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

public class ExamActivityBinding extends FrameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewIdMap;
  private long bindingFlags = -1;
  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    // Three slots; setIncludes on slot 0 records that the root contains toolbar_default, whose
    // binding is placed in slot 1.
    includes = new ViewDataBinding.IncludedLayouts(3);
    includes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});

    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.exam_activity_fl, 2);
  }

  public ExamActivityBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includes,
        viewIdMap));
  }

  private boolean onToolbarChanged(ToolbarBinding2 toolbarBinding, int i) {
    // Only DataBindingIds.propertyId sets bit 1; any other property id returns false and leaves
    // the flags as they are.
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
    // Runs after the reset so the contained binding refreshes in the same pass as this one.
    ViewDataBinding.executeBindingsOn(contentView);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.bindingFlags != 0) {
        return true;
      }
    }
    if (contentView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Example: invalidateAll sets 2; a later matching toolbar change ORs in 1, giving 3;
      // executeBindings brings it back to 0.
      this.bindingFlags = 2;
    }
    contentView.invalidateAll();
    requestRebind();
  }

  private ExamActivityBinding(DataBindingComponent dataBindingComponent, View view,
      Object[] objArr) {
    // The 1 is the observed-field count, matching the single case handled in onFieldChange.
    super(dataBindingComponent, view, 1, (FrameLayout) objArr[2], (ToolbarBinding2) objArr[1]

    );
    this.rootLayout = (ConstraintLayout) objArr[0];
    this.rootLayout.setTag(null);
    // Links contentView to this binding as its parent; this comes before invalidateAll, which also
    // invalidates contentView.
    setContainedBinding(contentView);
    setRootTag(view);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
