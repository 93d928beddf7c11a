/*
 * Binds a section card: a card view and a section name text inside a root layout. The public
 * constructor has mapBindings gather three views by id. The private one passes the card and the
 * name to the parent, keeps the root and schedules a first rebind, which only resets the dirty
 * flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.test.R;

public class SectionCardBinding extends CardTextBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slot 1 is the card and slot 2 the name; these are the indexes cast in the private
    // constructor.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cardView, 1);
    viewsWithIds.put(R.id.sectionName, 2);
  }

  // views
  private final ConstraintLayout rootLayout;

  public SectionCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private SectionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.TextView) bindings[2]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    // Stores this binding on root so it can be looked up from the view later.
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
    synchronized (this) {
      dirtyFlags = 1;
    }
    // requestRebind schedules executeBindings, which sets the flag back to 0.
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
