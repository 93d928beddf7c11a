/*
 * Concrete binding for a layout whose root RelativeLayout holds a title, a course icon, a heading
 * and subheading, two LinearLayouts and an expand image, with no variables or observed fields. The
 * public constructor maps eight slots, the private one forwards slots 1 to 7 to the superclass and
 * forces a first bind, and the flag only tracks whether a scheduled executeBindings has run.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class TalvaRenBinding extends IconTextBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  private long bindingFlags = -1;
  @NonNull
  private final RelativeLayout rootLayout;

  static {
    // Seven ids fill slots 1 to 7; the root in slot 0 brings the mapBindings count to 8.
    viewIdMap.put(R.id.passTitleTv, 1);
    viewIdMap.put(R.id.course_icon, 2);
    viewIdMap.put(R.id.course_heading, 3);
    viewIdMap.put(R.id.course_subheading, 4);
    viewIdMap.put(R.id.linear_layout_courses, 5);
    viewIdMap.put(R.id.linear_layout_courses_description, 6);
    viewIdMap.put(R.id.onClick_expand, 7);
  }

  public TalvaRenBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, includes,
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
      // Any nonzero value makes hasPendingBindings return true, so this 2 acts the same as 1
      // would.
      this.bindingFlags = 2;
    }
    requestRebind();
  }

  private TalvaRenBinding(DataBindingComponent dataBindingComponent, View view,
      Object[] objArr) {
    // Slots passed: 3 course_heading, 2 course_icon, 4 course_subheading, 5 and 6 the two
    // LinearLayouts, 7 onClick_expand, 1 passTitleTv.
    super(dataBindingComponent, view, 0, (TextView) objArr[3], (ImageView) objArr[2]
        , (TextView) objArr[4], (LinearLayout) objArr[5], (LinearLayout) objArr[6]
        , (ImageView) objArr[7], (TextView) objArr[1]
    );
    this.rootLayout = (RelativeLayout) objArr[0];
    // The root's tag is cleared after mapBindings has read it, before setRootTag ties the view to
    // this binding.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  /**
   * Returns false for all field ids, so no field change triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

    /**
     * Accepts any id by returning true and stores no value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
