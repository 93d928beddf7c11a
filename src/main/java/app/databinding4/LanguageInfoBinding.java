/*
 * Binding for a language info row with a divider, a tick icon and a text view under a constraint
 * layout root. mapBindings fills a four-slot array from the inflated views. The private
 * constructor casts those slots into the superclass's argument order, then registers itself on the
 * root view and requests the first rebind. No data is bound, so a rebind only clears dirtyFlags.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class LanguageInfoBinding extends AbstractLanguageInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * All bits set until the constructor's invalidateAll sets it to 1; executeBindings returns it to
   * 0.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The divider maps to slot 1, tick_iv to 2 and lang_info to 3; slot 0 is always the root.
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.tick_iv, 2);
    sViewsWithIds.put(R.id.lang_info, 3);
  }

  public LanguageInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots cover the root plus the three ids; no layouts are included.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private LanguageInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The root from slot 0 comes first, then the divider as a plain View. lang_info from slot 3
    // precedes tick_iv from slot 2.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],(View) bindings[1],(TextView) bindings[3],(ImageView) bindings[2]);
    // rootLayout is the root that the superclass received; its tag is cleared once mapping is
    // done.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules executeBindings through requestRebind.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
