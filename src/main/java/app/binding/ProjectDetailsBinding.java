/*
 * Binds the project details card. It is a MaterialCardView root containing nested
 * ConstraintLayouts with a project image, title, description and a know-more text and icon. No
 * variables or observed fields exist, so the dirty flag only records whether a pass is pending.
 * The public constructor maps ten slots, and the private one casts them in the base class's order,
 * tags the root and calls invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class ProjectDetailsBinding extends ProjectDetailsBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Nine ids take slots 1 to 9, and slot 0 holds the card root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.project_details_upper_cl, 1);
    sViewsWithIds.put(R.id.inner_dark_cl, 2);
    sViewsWithIds.put(R.id.course_project_iv, 3);
    sViewsWithIds.put(R.id.bottom_project_info_cl, 4);
    sViewsWithIds.put(R.id.capstone_project_tv, 5);
    sViewsWithIds.put(R.id.project_title_tv, 6);
    sViewsWithIds.put(R.id.project_desc_tv, 7);
    sViewsWithIds.put(R.id.know_more_tv, 8);
    sViewsWithIds.put(R.id.know_more_iv, 9);
  }

  private final com.google.android.material.card.MaterialCardView cardView;

  /**
   * Begins at -1 so the binding counts as pending before its first pass.
   */
  private long mDirtyFlags = -1L;

  public ProjectDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // 10 slots: the root plus the nine ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The pass has nothing to evaluate and only clears the flags under this object's lock.
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the one flag used here, and requestRebind schedules a pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private ProjectDetailsBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    // Order follows the base constructor, not slot numbers. For example, the first argument is
    // slot 4 (bottom_project_info_cl), and the upper ConstraintLayout, slot 1, comes eighth.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    // The root tag set by the layout is cleared, then setRootTag attaches this binding to the root
    // view.
    this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
