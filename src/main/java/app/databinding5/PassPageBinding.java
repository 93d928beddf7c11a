/*
 * Concrete binding for a page whose root ConstraintLayout includes active_user_pass_layout and
 * holds a heading image, three count text views, a heading text and a Group. mapBindings fills
 * eight slots, with the included binding in slot 1 and the plain views in slots 2 to 7.
 * headerBinding is registered as a contained binding, a matching change on observed field 0 sets a
 * dirty bit, and pending checks, invalidation and execution all cascade into it.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.valtara.DataBindingIds;

import com.dornerio.tbapp.R;

public class PassPageBinding extends GroupTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewIdMap;
  private long bindingFlags = -1;
  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    // Size 8 matches the mapBindings count; the include sits under the root (slot 0) and receives
    // slot 1.
    includes = new ViewDataBinding.IncludedLayouts(8);
    includes.setIncludes(0, new String[]{"active_user_pass_layout"}, new int[]{1},
        new int[]{R.layout.active_user_pass_layout});

    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.titleHeadingTv, 2);
    viewIdMap.put(R.id.imageView23, 3);
    viewIdMap.put(R.id.exam_counts, 4);
    viewIdMap.put(R.id.mock_test_count, 5);
    viewIdMap.put(R.id.pyp_count, 6);
    viewIdMap.put(R.id.pass_page_heading_group, 7);
  }

  public PassPageBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, includes,
        viewIdMap));
  }

  private boolean onPassHeaderChanged(StudentsImgsBinding headerBinding, int i) {
    // Only DataBindingIds.propertyId sets bit 1; any other property id leaves the flags alone and
    // returns false.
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
        return onPassHeaderChanged((StudentsImgsBinding) obj, i2);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.bindingFlags = 0;
    }
    // The reset happens first, then the included binding runs its own pending bindings.
    ViewDataBinding.executeBindingsOn(headerBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.bindingFlags != 0) {
        return true;
      }
    }
    // A pending change inside headerBinding counts as pending here too, even with this binding's
    // flags at 0.
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Example: a fresh invalidateAll gives 2; a matching header change ORs in 1 for 3;
      // executeBindings clears it to 0.
      this.bindingFlags = 2;
    }
    headerBinding.invalidateAll();
    requestRebind();
  }

  private PassPageBinding(DataBindingComponent dataBindingComponent, View view,
      Object[] objArr) {
    // One observed field. Slots passed: 1 (include), 4 exam_counts, 3 imageView23, 5
    // mock_test_count, 7 the Group, 6 pyp_count, 2 titleHeadingTv.
    super(dataBindingComponent, view, 1, (StudentsImgsBinding) objArr[1]
        , (TextView) objArr[4], (ImageView) objArr[3], (TextView) objArr[5]
        , (Group) objArr[7], (TextView) objArr[6], (TextView) objArr[2]
    );
    // headerBinding is linked as a child before invalidateAll, which also invalidates it.
    setContainedBinding(headerBinding);
    this.rootLayout = (ConstraintLayout) objArr[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

    /**
     * Returns true for every id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
