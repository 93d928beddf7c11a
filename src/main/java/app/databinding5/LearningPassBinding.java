/*
 * Base binding for a layout with one variable, a SelvoLiaDashboardLearningPassListener, kept in
 * the listener field; subclasses implement setListener to assign it after construction.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardLearningPassListener;

public abstract class LearningPassBinding extends ViewDataBinding {
  protected SelvoLiaDashboardLearningPassListener listener;

  protected LearningPassBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(
      SelvoLiaDashboardLearningPassListener listener);
}
