/*
 * Base binding for a layout holding a language ChipGroup; only the root and field count reach
 * ViewDataBinding, and no view is stored.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class ChipGroupBinding extends ViewDataBinding {
  protected ChipGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup languageChipContainer) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
