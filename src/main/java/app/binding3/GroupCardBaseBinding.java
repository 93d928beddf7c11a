/*
 * Abstract data-binding base for a group card layout. It stores every view the subclass passes in
 * as a public final field: the card, two ConstraintLayouts, an icon, and the title, group name and
 * exam count texts. Callers can reach each of these directly without a lookup.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class GroupCardBaseBinding extends ViewDataBinding {
  public final ImageView icon;

  public final ConstraintLayout container;

  public final TextView title;

  /**
   * This is not the layout root; the subclass keeps the root separately.
   */
  public final MaterialCardView card;

  public final ConstraintLayout selectedHolder;

  public final TextView groupNameTv;

  public final TextView totalExamsTv;

  public final TextView selectedTotalExamsTv;

  protected GroupCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout container, TextView title, MaterialCardView card,
      ConstraintLayout selectedHolder, TextView groupNameTv, TextView totalExamsTv,
      TextView selectedTotalExamsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.card = card;
    this.selectedHolder = selectedHolder;
    this.groupNameTv = groupNameTv;
    this.totalExamsTv = totalExamsTv;
    this.selectedTotalExamsTv = selectedTotalExamsTv;
  }
}
