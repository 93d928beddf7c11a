/*
 * Binds a video solution row: a divider, a thumbnail with a play icon, a title, a time icon with
 * duration text, and a view-solution label. The public constructor maps eight views by id, and the
 * private one passes seven of them to the parent and keeps the root. No variables are bound, so a
 * rebind only resets the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.test.R;

public class VideoSolutionItemBinding extends ImageTextBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slot 0 is the root and slots 1 to 7 hold these ids, hence the size 8 passed to mapBindings.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.include_divider, 1);
    viewsWithIds.put(R.id.thumbnail_iv, 2);
    viewsWithIds.put(R.id.play_iv, 3);
    viewsWithIds.put(R.id.title_tv, 4);
    viewsWithIds.put(R.id.time_icon_iv, 5);
    viewsWithIds.put(R.id.time_tv, 6);
    viewsWithIds.put(R.id.view_video_solution_tv, 7);
  }

  // views
  private final ConstraintLayout rootLayout;

  public VideoSolutionItemBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  private VideoSolutionItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The play icon (slot 3) comes before the thumbnail (slot 2), and the title (slot 4) after the
    // time text (slot 6), following the parent's parameter order.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  private long dirtyFlags = -1;

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // A nonzero flag means dirty; with no nested bindings, the flag alone decides the answer.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object variable, int bindingVariableId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
