/*
 * Base binding for a pass item that wraps a nested PassBinding2 as includedLayout and carries two
 * variables, a TBPass and a PassItemListener, held in pass and passDetails. Subclasses implement
 * setPass and setPassItemListener to assign them.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.passes.TBPass;

import app.listeners.pass.PassItemListener;

public abstract class PassBinding3 extends ViewDataBinding {
  public final PassBinding2 includedLayout;

  protected TBPass pass;

  protected PassItemListener passDetails;

  protected PassBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      PassBinding2 includedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
  }

  public abstract void setPass(TBPass pass);

  public abstract void setPassItemListener(PassItemListener passItemListener);
}
