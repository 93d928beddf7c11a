/*
 * Binds a thanks screen: a constraint-layout root with title, subtitle and continue text views,
 * which are handed to TripleTextBinding. The public constructor has mapBindings fill four slots,
 * the root in 0 and the text views in 1 to 3. The private one casts them, untags the root,
 * registers this binding on it and calls invalidateAll. No data is bound, so mDirtyFlags alone
 * tracks whether a pass is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

public class ThanksBinding extends TripleTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 3 with the root in slot 0, which is why mapBindings is asked for 4
    // slots.
    sViewsWithIds.put(R.id.thanks_title_tv, 1);
    sViewsWithIds.put(R.id.thanks_subtitle_tv, 2);
    sViewsWithIds.put(R.id.continue_tv, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout constraintRoot;
  // dirty flag
  private long mDirtyFlags = -1L;

  public ThanksBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ThanksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows TripleTextBinding's parameters, which is the reverse of slot order:
    // continue is slot 3, subtitle slot 2 and title slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected boolean onFieldChange(int index, Object data, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
