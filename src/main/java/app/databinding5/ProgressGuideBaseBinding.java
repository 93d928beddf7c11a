/*
 * Base binding that keeps four of the seven views a subclass passes: two TextViews, a ProgressBar
 * and a Guideline.
 */
package app.databinding5;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ProgressGuideBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline guideline;

  protected ProgressGuideBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle, TextView sectionType, View topDivider, TextView sectionTitle,
      ProgressBar sectionProgress, MaterialCardView sectionContainer, Guideline startContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Mapping is by position. The first argument becomes titleLabel, the fourth subtitleLabel, the
    // fifth progressBar and the seventh guideline. The second TextView, the plain View and the
    // MaterialCardView are not stored.
    this.titleLabel = textTitle;
    this.subtitleLabel = sectionTitle;
    this.progressBar = sectionProgress;
    this.guideline = startContainer;
  }
}
