/*
 * Concrete binding for a CardView layout holding an image, three text views and an inner card,
 * with no variables and no observed fields. The public constructor maps six slots from the view
 * tree, the private one passes them to the superclass in its own parameter order, and
 * invalidateAll sets a flag and requests a rebind. executeBindings answers that request by
 * clearing the flag, so the flag only tracks whether a bind is outstanding.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class FeedbackCardBinding extends CardTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  private long bindingFlags = -1;
  @NonNull
  private final CardView rootCard;

  static {
    // Slots 1 to 5 follow these puts; slot 0 is the root CardView, making six in all.
    viewIdMap.put(R.id.imageView21, 1);
    viewIdMap.put(R.id.titleTv, 2);
    viewIdMap.put(R.id.feedback_tv, 3);
    viewIdMap.put(R.id.smt_cta, 4);
    viewIdMap.put(R.id.button_tv, 5);
  }

  public FeedbackCardBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, includes,
        viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.bindingFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.bindingFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.bindingFlags = 1;
    }
    requestRebind();
  }

  private FeedbackCardBinding(DataBindingComponent dataBindingComponent, View view,
      Object[] objArr) {
    // Slots go out of id order: 5 (button_tv), 3 (feedback_tv), 1 (imageView21), 4 (smt_cta, cast
    // to CardView), 2 (titleTv).
    super(dataBindingComponent, view, 0, (TextView) objArr[5], (TextView) objArr[3]
        , (ImageView) objArr[1], (CardView) objArr[4], (TextView) objArr[2]
    );
    this.rootCard = (CardView) objArr[0];
    // Clears the root's tag once mapBindings has read it, then setRootTag ties the view to this
    // binding.
    this.rootCard.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  /**
   * Returns false for every field id, so no field change schedules a rebind.
   */
  @Override
  protected boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
