/*
 * Binds a skill row: a title, an info tooltip icon with its popup layout and text, a progress area
 * with low, medium and high bars, and a progress label. mapBindings gathers eleven views by id,
 * and the private constructor passes ten of them to the parent in its parameter order and keeps
 * the root. Nothing is bound from variables, so each rebind just resets the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.test.R;

public class SkillItemBinding extends SkillProgressBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Ten ids fill slots 1 to 10 and the root takes slot 0, which gives mapBindings a size of 11.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.skill_title_tv, 1);
    viewsWithIds.put(R.id.skill_info_tooltip_iv, 2);
    viewsWithIds.put(R.id.skill_info_tooltip_ll, 3);
    viewsWithIds.put(R.id.skill_info_tooltip_tv, 4);
    viewsWithIds.put(R.id.constraintLayout3, 5);
    viewsWithIds.put(R.id.personality_skill_item_progress_ll, 6);
    viewsWithIds.put(R.id.skill_item_progress_low_pb, 7);
    viewsWithIds.put(R.id.skill_item_progress_medium_pb, 8);
    viewsWithIds.put(R.id.skill_item_progress_high_pb, 9);
    viewsWithIds.put(R.id.skill_prgress_tv, 10);
  }

  // views
  private final ConstraintLayout rootLayout;

  public SkillItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
  }

  private SkillItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is the parent's, not the slots'; for example, the high bar (slot 9) comes before
    // the low (7) and medium (8) bars, and the title at slot 1 comes last.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ProgressBar) bindings[9]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[1]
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
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // invalidateAll is called at the end of construction, so a new binding reports pending work
    // until executeBindings runs.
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
