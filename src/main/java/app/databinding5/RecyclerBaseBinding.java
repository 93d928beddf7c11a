/*
 * Base binding that keeps an ImageView, a RecyclerView and one TextView out of the four views a
 * subclass passes.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView label;

  protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, RecyclerView recyclerView, TextView textView, TextView timerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.recyclerView = recyclerView;
    // The label is the fourth argument (timerText). The third, textView, is accepted but not
    // stored, so swapping the two TextViews changes which one label refers to.
    this.label = timerText;
  }
}
