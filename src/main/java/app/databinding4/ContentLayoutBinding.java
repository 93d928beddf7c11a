/*
 * Exposes a confirmation layout's cancel and proceed buttons, its info text and an included
 * progress layout. The progress layout's own binding is held as content.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding4.ProgressLayoutBinding;

public abstract class ContentLayoutBinding extends ViewDataBinding {

  // views
  public final LinearLayout cancelMb;
  public final LinearLayout proceedMb;
  public final ProgressLayoutBinding content;
  public final TextView pauseInfo;

  protected ContentLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout cancelMb, TextView cancelTv, LinearLayout proceedMb, TextView proceedTv,
      ProgressLayoutBinding content, TextView pauseInfo) {
    super(bindingComponent, root, localFieldCount);

    this.cancelMb = cancelMb;
    this.proceedMb = proceedMb;
    // content is a nested binding; PauseConfirmationBinding registers it with setContainedBinding
    // and passes its rebinds through.
    this.content = content;
    this.pauseInfo = pauseInfo;
  }
}
