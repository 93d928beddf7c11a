/*
 * Binds a layout whose only data-driven work is setting an end drawable on actionText, with no
 * variables or observed fields. The id table places two views in slots 2 and 3, slot 1 holds
 * actionText, which the layout tags for binding, and slot 0 is the root ConstraintLayout.
 * invalidateAll sets bit 0x2, and executeBindings tests that bit to apply the arrow drawable; once
 * the flags are cleared, later passes skip it until the next invalidateAll.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import resources.ResourceHelper;

public class EnrolledExamsBinding extends TextImageBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.new_iv, 2);
    sViewsWithIds.put(R.id.enrolled_exams_title_tv, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public EnrolledExamsBinding(@NonNull
      DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so the drawable work runs outside the lock
    // on a snapshot.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x2 matters. For example, after invalidateAll the snapshot is 0x2 and the drawable
    // is set once; a later pass sees 0 and does nothing.
    if ((dirtyFlags & 0x2L) != 0) {
      // The drawable is resolved through ResourceHelper using actionText's own context.
      TextViewBindingAdapter.setDrawableEnd(this.actionText, ResourceHelper.getDrawable(this.actionText.getContext(), R.drawable.ic_arrow_right_blue));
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  private EnrolledExamsBinding(@NonNull DataBindingComponent bindingComponent, View root,
      @Nullable Object[] bindings) {
    // Arguments are passed in the order slot 3 TextView, slot 2 ImageView, then slot 1 actionText
    // as an AppCompatTextView, with 0 observed fields.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // actionText's binding tag is cleared after mapping, just as the root's is.
    this.actionText.setTag(null);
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
