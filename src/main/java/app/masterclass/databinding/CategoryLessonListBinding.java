/*
 * Binds a screen holding two RecyclerViews, a shimmer, a separator view and two included layouts
 * at slots 3 and 4. The public constructor maps the root into seven slots; the private one passes
 * slots 1 to 6 to CategoryListBinding, registers both included bindings as children and tags the
 * root. Changes reported by the included bindings set bits 0x1 and 0x2, and invalidateAll sets 0x4
 * and passes the invalidation on to both children. executeBindings clears the flags, then runs
 * each child's pending bindings; hasPendingBindings checks this binding first, then each child.
 */
package app.masterclass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.tbapp.masterclass.R;
import app.masterclass.BindingIds;
import app.binding3.ButtonContainerBaseBinding;
import app.databinding5.EmptyStateBinding;

public class CategoryLessonListBinding extends CategoryListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      new ViewDataBinding.IncludedLayouts(7);

  private static final SparseIntArray sViewsWithIds;

  static {
    // The includes sit inside the view at slot 0; the names, slots 3 and 4, and layout resources
    // pair up by position, so all three arrays must stay in the same order.
    sIncludes.setIncludes(0,
        new String[] {"layout_no_classes", "empty_state_no_network"},
        new int[] {3, 4},
        new int[] {R.layout.layout_no_classes, com.dornerio.tbapp.ui.R.layout.empty_state_no_network});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    // Both lists are mapped by id into slots 5 and 6, after the include slots.
    sViewsWithIds.put(R.id.recycler_category, 5);
    sViewsWithIds.put(R.id.recycler_lesson, 6);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public CategoryLessonListBinding(DataBindingComponent bindingComponent,
      View root) {
    // Seven slots: 0 root layout, 1 shimmer, 2 toolbar, 3 and 4 includes, 5 and 6 lists.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  // bindings holds the views and included layouts mapped from root, indexed as in the tables above
  private CategoryLessonListBinding(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // Local field count 2 matches the ids 0 and 1 that onFieldChange routes to the two included
    // bindings.
    super(bindingComponent, root, 2
        , (TitleCardBaseBinding) bindings[3]
        , (ButtonContainerBaseBinding) bindings[4]
        , (RecyclerView) bindings[5]
        , (RecyclerView) bindings[6]
        , (ShimmerFrameLayout) bindings[1]
        , (View) bindings[2]
        );
    // setContainedBinding links the child to this binding, so a rebind the child requests goes
    // through this binding.
    this.setContainedBinding(noClassesBinding);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setContainedBinding(emptyStateBinding);
    // shimmerLayout holds slot 1; its tag is cleared like the root layout's.
    this.shimmerLayout.setTag(null);
    setRootTag(root);
    // Runs after both children are linked, because invalidateAll also invalidates them.
    invalidateAll();
  }

  /**
   * Sets 0x1 only for BindingIds.id; any other field id returns false, so no rebind follows.
   */
  private boolean onNoClassesBindingChanged(TitleCardBaseBinding NoClassesBinding, int 
      fieldId) {
    if (fieldId == BindingIds.id) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule as above for the second include, using bit 0x2.
   */
  private boolean onEmptyStateBindingChanged(ButtonContainerBaseBinding EmptyStateBinding, int 
      fieldId) {
    if (fieldId == BindingIds.id) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Id 0 is the no-classes include and id 1 the empty-state include; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onNoClassesBindingChanged((TitleCardBaseBinding) object, fieldId);
      case 1 :
        return onEmptyStateBindingChanged((ButtonContainerBaseBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
          // Flags are cleared before the children run, so a change reported during their execution
          // is kept for the next pass.
          mDirtyFlags = 0x0L;
    }
    // executeBindingsOn runs each child's pending work so the included views stay in step with
    // this pass.
    ViewDataBinding.executeBindingsOn(noClassesBinding);
    ViewDataBinding.executeBindingsOn(emptyStateBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
    }
    // Pending work in either included binding counts as pending for this binding.
    if (noClassesBinding.hasPendingBindings()) {
      return true;
    }
    if (emptyStateBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-invalidation bit, kept apart from the two child-change bits 0x1 and 0x2.
      mDirtyFlags = 0x4L;
    }
    // Children are invalidated too, so they rebind in the same pass as this binding.
    noClassesBinding.invalidateAll();
    emptyStateBinding.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables; any id returns true and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }
}
