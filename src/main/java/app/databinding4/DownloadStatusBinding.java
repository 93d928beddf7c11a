/*
 * Binding for a download status screen that combines its own views with three included layouts: a
 * progress bar, an error empty state and a no-network empty state. mapBindings places the root and
 * the animation, container, logo and text views in slots 0 and 4 to 8, and the included bindings
 * in slots 1 to 3. The private constructor keeps the included bindings and links them as contained
 * bindings. From then on, invalidation, pending checks and execution all propagate from this
 * binding to each child.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import app.binding3.ButtonContainerBaseBinding;
import app.binding3.EmptyStateBaseBinding;
import app.databinding4.ProgressLayoutBinding;
import com.dornerio.tbapp.ui.R;

public class DownloadStatusBinding extends AbstractDownloadStatusBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1L;

  static {
    // Nine slots hold the root, three included bindings and five views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Parent index 0 means the includes sit directly under the root. Each layout name pairs by
    // position with a slot and a layout resource, so progress_bar goes to slot 1 and
    // empty_state_no_network to slot 3.
    sIncludes.setIncludes(0, 
        new String[] {"progress_bar", "empty_state_error", "empty_state_no_network"},
        new int[] {1, 2, 3},
        new int[] {R.layout.progress_bar, R.layout.empty_state_error, R.layout.empty_state_no_network});
    sViewsWithIds = new SparseIntArray();
    // Id slots start at 4 because slots 1 to 3 are taken by the includes.
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.container, 4);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.pdf_ready, 5);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.download_status, 6);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.logo, 7);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.animationView, 8);
  }

  @NonNull
  private final ProgressLayoutBinding progressBarBinding;

  @NonNull
  private final EmptyStateBaseBinding emptyStateErrorBinding;

  @NonNull
  private final ButtonContainerBaseBinding emptyStateNoNetworkBinding;

  public DownloadStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The nine-slot array is filled once here and consumed only by the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
    // Flags are cleared before the children run, then each included binding executes its own
    // pending work in turn.
    ViewDataBinding.executeBindingsOn(progressBarBinding);
    ViewDataBinding.executeBindingsOn(emptyStateErrorBinding);
    ViewDataBinding.executeBindingsOn(emptyStateNoNetworkBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The binding is pending if its own flags are nonzero or if any child still has work; the
    // checks stop at the first true.
    if (progressBarBinding.hasPendingBindings()) {
      return true;
    }
    if (emptyStateErrorBinding.hasPendingBindings()) {
      return true;
    }
    if (emptyStateNoNetworkBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    // Every child is invalidated too, so a full refresh of this screen also rebinds the included
    // layouts.
    progressBarBinding.invalidateAll();
    emptyStateErrorBinding.invalidateAll();
    emptyStateNoNetworkBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private DownloadStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slot 0, the root, is passed as a ConstraintLayout; the animation view in slot 8 goes first.
    super(bindingComponent, root, 0, (LottieAnimationView) bindings[8],(ConstraintLayout) bindings[4],(ConstraintLayout) bindings[0],(TextView) bindings[6],(ImageView) bindings[7],(TextView) bindings[5]);
    // rootLayout is the root slot the superclass received; its tag is cleared after mapping.
    this.rootLayout.setTag(null);
    // Slot 1 holds the binding that mapBindings created for the included progress_bar layout, not
    // a view. setContainedBinding ties it to this binding as its parent.
    this.progressBarBinding = (ProgressLayoutBinding) bindings[1];
    setContainedBinding(this.progressBarBinding);
    this.emptyStateErrorBinding = (EmptyStateBaseBinding) bindings[2];
    setContainedBinding(this.emptyStateErrorBinding);
    this.emptyStateNoNetworkBinding = (ButtonContainerBaseBinding) bindings[3];
    setContainedBinding(this.emptyStateNoNetworkBinding);
    setRootTag(root);
    // Runs after all three children are assigned, because invalidateAll calls into each of them
    // and would fail on an unset field.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
