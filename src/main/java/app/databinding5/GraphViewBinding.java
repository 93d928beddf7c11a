/*
 * Concrete binding for a graph layout: a ConstraintLayout root with a vertical divider, six marker
 * views named zero through five, six matching text views and a RecyclerView. The public
 * constructor maps fifteen slots and the private one forwards them, root included, to the
 * superclass. invalidateAll sets a flag and schedules a rebind, and executeBindings only clears
 * it, as there are no variables or observed fields.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class GraphViewBinding extends ProfileDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  private long bindingFlags = -1;

  static {
    // Fourteen ids fill slots 1 to 14; with the root in slot 0 this gives the count of 15 passed
    // to mapBindings.
    viewIdMap.put(R.id.vertical_divider, 1);
    viewIdMap.put(R.id.zero, 2);
    viewIdMap.put(R.id.one, 3);
    viewIdMap.put(R.id.two, 4);
    viewIdMap.put(R.id.three, 5);
    viewIdMap.put(R.id.four, 6);
    viewIdMap.put(R.id.five, 7);
    viewIdMap.put(R.id.zero_tv, 8);
    viewIdMap.put(R.id.one_tv, 9);
    viewIdMap.put(R.id.two_tv, 10);
    viewIdMap.put(R.id.three_tv, 11);
    viewIdMap.put(R.id.four_tv, 12);
    viewIdMap.put(R.id.five_tv, 13);
    viewIdMap.put(R.id.graph_view_rv, 14);
  }

  public GraphViewBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, includes,
        viewIdMap));
  }

  private GraphViewBinding(DataBindingComponent dataBindingComponent, View view,
      Object[] objArr) {
    // Arguments follow the superclass's parameter order, not slot order: five (slot 7) and five_tv
    // (slot 13) come first, the root (slot 0) fifth and the RecyclerView (slot 14) sixth.
    super(dataBindingComponent, view, 0, (View) objArr[7], (TextView) objArr[13]
        , (View) objArr[6], (TextView) objArr[12], (ConstraintLayout) objArr[0]
        , (RecyclerView) objArr[14], (View) objArr[3], (TextView) objArr[9]
        , (View) objArr[5], (TextView) objArr[11], (View) objArr[4]
        , (TextView) objArr[10], (View) objArr[1], (View) objArr[2]
        , (TextView) objArr[8]
    );
    // There is no root field here; the tag is cleared on the inherited container view instead.
    this.container.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.bindingFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.bindingFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value marks the binding pending; the initial -1 has every bit set, so a new
      // instance starts pending.
      this.bindingFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
