/*
 * Abstract data-binding base for a report dialog; of the five views the constructor receives, only
 * rootLayout is kept as a public field.
 */
package app.livechat.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ReportMessagesBaseBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  protected ReportMessagesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton blockBtn, MaterialButton cancelBtn, RelativeLayout rootLayout,
      TextView reportMessagesRG, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
