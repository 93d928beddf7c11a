/*
 * Concrete binding for a layout whose root ConstraintLayout holds two inner ConstraintLayouts,
 * each with a text view, and has no variables or observed fields. mapBindings fills five slots,
 * the private constructor hands slots 1 to 4 to the superclass in its parameter order and calls
 * invalidateAll, and executeBindings only clears the flag that invalidateAll set.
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

public class ViewMoreBinding extends ConstraintTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  private long bindingFlags = -1;
  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    // Slots 1 to 4 follow these puts; together with root slot 0 they give the count of 5.
    viewIdMap.put(R.id.view_more_cl, 1);
    viewIdMap.put(R.id.view_more_courses_tv, 2);
    viewIdMap.put(R.id.view_more_subjects_cl, 3);
    viewIdMap.put(R.id.view_more_subject_tags_tv, 4);
  }

  public ViewMoreBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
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
      // Marks a bind as outstanding; requestRebind then schedules executeBindings, which sets the
      // flag back to 0.
      this.bindingFlags = 1;
    }
    requestRebind();
  }

  private ViewMoreBinding(DataBindingComponent dataBindingComponent, View view,
      Object[] objArr) {
    // Slots passed: 1 view_more_cl, 2 view_more_courses_tv, 4 view_more_subject_tags_tv, 3
    // view_more_subjects_cl; zero observed fields.
    super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[1], (TextView) objArr[2]
        , (TextView) objArr[4], (ConstraintLayout) objArr[3]
    );
    this.rootLayout = (ConstraintLayout) objArr[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  /**
   * Every field id returns false, so field changes never mark this binding dirty.
   */
  @Override
  protected boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

    /**
     * Returns true for any id and ignores the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
