/*
 * Abstract data-binding base for a dialog with a button, a message text and a root layout; of
 * these, subclasses expose only rootLayout.
 */
package app.livechat.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionDialogBaseBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  protected ActionDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionBtn, RelativeLayout rootLayout, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
