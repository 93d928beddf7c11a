/*
 * Binds a speed details dialog: a close icon and divider, a page number in its container, a tips
 * icon, an emoticon with details text, and a graph of three bars with times for the user, the
 * average and the best. mapBindings gathers sixteen views by id, and the private constructor
 * passes fifteen to the parent and keeps the root. executeBindings only clears the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.test.R;

public class SpeedGraphBinding extends DialogTimeMoreDetailsBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slots 1 to 15 follow the ids below and slot 0 is the root, so mapBindings gets 16 entries.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.divider, 1);
    viewsWithIds.put(R.id.close, 2);
    viewsWithIds.put(R.id.page_number_container, 3);
    viewsWithIds.put(R.id.page_number, 4);
    viewsWithIds.put(R.id.tips_flash_iv, 5);
    viewsWithIds.put(R.id.emoticon, 6);
    viewsWithIds.put(R.id.speed_details_text, 7);
    viewsWithIds.put(R.id.graph_layout, 8);
    viewsWithIds.put(R.id.you_progressbar, 9);
    viewsWithIds.put(R.id.you_time, 10);
    viewsWithIds.put(R.id.avg_progressbar, 11);
    viewsWithIds.put(R.id.avg_time, 12);
    viewsWithIds.put(R.id.topper_tv, 13);
    viewsWithIds.put(R.id.best_progressbar, 14);
    viewsWithIds.put(R.id.best_time, 15);
  }

  // views
  private final RelativeLayout rootLayout;

  public SpeedGraphBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
  }

  private SpeedGraphBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order is the parent's; for example, the average bar at slot 11 and its time at
    // slot 12 come first, and the user's bar and time at slots 9 and 10 come last.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
    );
    // The root is cast to RelativeLayout, so the layout's root view must be of that type.
    this.rootLayout = (RelativeLayout) bindings[0];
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
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // The flag is set before scheduling, so hasPendingBindings reports true until the scheduled
    // executeBindings sets it back to 0.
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
