/*
 * Binds a MaterialCardView root that contains an inner constraint layout, an image view and a text
 * view, and hands the three children to ImageCardBinding. The public constructor asks mapBindings
 * for four slots, the card in slot 0 and the children in slots 1 to 3. The private one casts them,
 * clears the card's tag, records this binding on the root and calls invalidateAll. Binding passes
 * only reset mDirtyFlags, since nothing is bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.base_test_series_module.R;

public class ImproveScoreCardBinding extends ImageCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must match the casts in the constructor: layout 1, image 2, text 3.
    sViewsWithIds.put(R.id.item_improve_your_score_with_cl, 1);
    sViewsWithIds.put(R.id.course_iv, 2);
    sViewsWithIds.put(R.id.view_course_btn, 3);
  }

  // views
  @NonNull
  private final MaterialCardView cardView;
  // dirty flag
  private long mDirtyFlags = -1L;

  public ImproveScoreCardBinding(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ImproveScoreCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The image comes first as slot 2, then the layout as slot 1 and the text as slot 3, following
    // ImageCardBinding's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.cardView.setTag(null);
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
    // Asks the library to schedule a binding pass; that pass ends in executeBindings clearing the
    // flag.
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
