/*
 * Binds the PDF download layout. mapBindings fills five slots: the root ConstraintLayout at 0, and
 * the ready text, status text, logo and Lottie animation at 1 to 4. These are passed to
 * PdfDownloadBaseBinding while this class keeps the root. No variables are bound, so invalidateAll
 * only sets bit 0x1 and requests a pass, and executeBindings just clears the flags.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.ui.R;

public class PdfDownloadBinding extends PdfDownloadBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The ids get slots 1 to 4 because slot 0 holds the root, which is why mapBindings is given a
    // count of 5.
    sViewsWithIds.put(R.id.pdf_ready, 1);
    sViewsWithIds.put(R.id.download_status, 2);
    sViewsWithIds.put(R.id.logo, 3);
    sViewsWithIds.put(R.id.animationView, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  private long dirtyFlags = -1;

  public PdfDownloadBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PdfDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor rather than slot order: animation (4), status
    // (2), logo (3), ready text (1).
    super(bindingComponent, root, 0, (LottieAnimationView) bindings[4], (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    // Clearing the tag lets setRootTag store this binding on the root, where it can be found from
    // the view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flags is all the pass does. After it, hasPendingBindings returns false until
    // invalidateAll runs again.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
