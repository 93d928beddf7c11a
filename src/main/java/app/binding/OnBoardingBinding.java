/*
 * Binds one onboarding card, whose root is a MaterialCardView, with no variables or observed
 * fields. The public constructor collects four slots, and the private one passes the views to the
 * base class, clears the root tag, attaches the binding and calls invalidateAll. Binding passes
 * then only reset the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class OnBoardingBinding extends OnBoardingBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids take slots 1 to 3, and slot 0 is the card root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.on_boarding_image, 1);
    sViewsWithIds.put(R.id.on_boarding_heading, 2);
    sViewsWithIds.put(R.id.on_boarding_sub_heading, 3);
  }

  private final com.google.android.material.card.MaterialCardView cardView;

  /**
   * Starting at -1 keeps the binding pending from construction on.
   */
  private long mDirtyFlags = -1L;

  public OnBoardingBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the card root plus three ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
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
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private OnBoardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor's order is followed: slot 2 (on_boarding_heading) is the heading
    // ImageView, slot 1 the main image and slot 3 the sub-heading text.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // The root card's layout tag is no longer needed after mapping and is cleared before
    // setRootTag stores this binding on it.
    this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.cardView.setTag(null);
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
