/*
 * Base binding for a layout that exposes one ChipGroup. The subclass supplies the view found
 * during mapping, and this constructor stores it in the public chipGroup field.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class ChipGroupBaseBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup chipGroup;

  protected ChipGroupBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
  }
}
