/*
 * Binds a comprehension item: a passage text and image, plus question titles, questions and option
 * texts inside a shimmer root. The public constructor has mapBindings collect twelve views by id
 * into an array. The private constructor hands them to the parent and keeps the root.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dornerio.tbapp.test.R;

public class ComprehensionItemBinding extends ManyTextBinding {

  private static final IncludedLayouts includes = null;

  /**
   * Maps each layout id to its slot in the bindings array; slot 0 is not in the map and holds the
   * root, which is why the array has 12 slots for eleven ids.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.comp_tv, 1);
    viewsWithIds.put(R.id.comp_iv, 2);
    viewsWithIds.put(R.id.ques_title_one, 3);
    viewsWithIds.put(R.id.ques_title_two, 4);
    viewsWithIds.put(R.id.ques_one, 5);
    viewsWithIds.put(R.id.options_one, 6);
    viewsWithIds.put(R.id.ques_two, 7);
    viewsWithIds.put(R.id.options_two, 8);
    viewsWithIds.put(R.id.ques_three, 9);
    viewsWithIds.put(R.id.options_three, 10);
    viewsWithIds.put(R.id.ques_four, 11);
  }

  // views
  private final ShimmerFrameLayout rootLayout;

  public ComprehensionItemBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }

  private ComprehensionItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order; for example, slot 2
    // (comp_iv) goes first as the image view and slot 1 (comp_tv) second.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
    );
    this.rootLayout = (ShimmerFrameLayout) bindings[0];
    this.rootLayout.setTag(null);

    // Stores this binding on root so it can be found from the view later; invalidateAll then marks
    // it dirty and schedules the first rebind.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * Starts at -1, but the constructor's invalidateAll sets it to 1; any nonzero value means a
   * rebind is pending.
   */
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
