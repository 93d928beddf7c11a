/*
 * Abstract base binding for a section row. It exposes title, subtitle and count texts and a
 * progress bar as public final fields, and holds protected slots for a SelvoLiaItem view model and
 * a SelvoLiaSectionBundle. The constructor stores four of its view arguments, and subclasses
 * implement the two abstract setters for those model values.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle;

import app.selvolia.SelvoLiaItem;

public abstract class SelvoLiaSectionBinding2 extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final ProgressBar progressBar;

  public final TextView countText;

  /**
   * The value is given through setViewModel by the subclass that implements it.
   */
  protected SelvoLiaItem viewModel;

  /**
   * The value is given through setSectionBundle.
   */
  protected SelvoLiaSectionBundle sectionBundle;

  protected SelvoLiaSectionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImageView, TextView titleText, TextView subtitleText,
      final ProgressBar progressBar, TextView countText, final View lineL1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.countText = countText;
  }

  public abstract void setViewModel(SelvoLiaItem viewModel);

  public abstract void setSectionBundle(
      com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle sectionBundle);
}
