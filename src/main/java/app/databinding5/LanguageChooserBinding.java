/*
 * Binds a layout of a title TextView and a RecyclerView under a root ConstraintLayout. It holds no
 * variables or observed fields, so a binding pass only clears the dirty flags. The id table puts
 * the title in slot 1 and the RecyclerView in slot 2, and the private constructor hands them to
 * the superclass in reverse order, RecyclerView first.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class LanguageChooserBinding extends RecyclerLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.choose_lang_container_rv, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public LanguageChooserBinding(@NonNull
      DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply; clearing the flags is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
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
      // 1L only needs to make mDirtyFlags nonzero so the binding is marked pending; no bit is
      // tested anywhere.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  private LanguageChooserBinding(@NonNull DataBindingComponent bindingComponent, View root,
      @Nullable Object[] bindings) {
    // 0 observed local fields, which is why onFieldChange has nothing to dispatch.
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which only clears the flags.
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
