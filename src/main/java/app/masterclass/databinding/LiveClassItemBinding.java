/*
 * Binds the live class item card, which declares no variables. The public constructor maps the
 * root into 23 slots, slot 0 the root MaterialCardView and 1 to 22 the ids in sViewsWithIds. The
 * private constructor passes 22 slots to ClassItemBinding in that class's parameter order, keeps
 * slot 0 as rootCard, clears its tag, tags the root and calls invalidateAll. The single dirty bit
 * 0x1 is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package app.masterclass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.masterclass.R;

public class LiveClassItemBinding extends ClassItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Table values are slot indices, not constructor positions; a new id needs both an unused slot
    // here and a cast at the right argument below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_ll, 1);
    sViewsWithIds.put(R.id.tv_select, 2);
    sViewsWithIds.put(R.id.tv_series_name, 3);
    sViewsWithIds.put(R.id.iv_select, 4);
    sViewsWithIds.put(R.id.linear, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.linear_upcoming_tag, 7);
    sViewsWithIds.put(R.id.liveOnTv, 8);
    sViewsWithIds.put(R.id.tv_date_month, 9);
    sViewsWithIds.put(R.id.tv_time, 10);
    sViewsWithIds.put(R.id.linear_live_tag, 11);
    sViewsWithIds.put(R.id.lottie_live, 12);
    sViewsWithIds.put(R.id.tv_live, 13);
    sViewsWithIds.put(R.id.cl_actions, 14);
    sViewsWithIds.put(R.id.linear_reminder, 15);
    sViewsWithIds.put(R.id.iv_remind_icon, 16);
    sViewsWithIds.put(R.id.tv_remind_txt, 17);
    sViewsWithIds.put(R.id.view2, 18);
    sViewsWithIds.put(R.id.linear_all_class, 19);
    sViewsWithIds.put(R.id.iv_teacher, 20);
    sViewsWithIds.put(R.id.iv_teacher_gradient, 21);
    sViewsWithIds.put(R.id.tv_name, 22);
  }

  // views
  private final MaterialCardView rootCard;

  /**
   * -1 marks the binding dirty until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public LiveClassItemBinding(DataBindingComponent bindingComponent, View root) {
    // 23 is one more than the highest slot in the table, with slot 0 left for the root card.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  // bindings holds the views mapped from root, indexed as in sViewsWithIds
  private LiveClassItemBinding(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // Worked order: slot 14, cl_actions, is first as actionsLayout; slot 16, iv_remind_icon,
    // second as remindIcon; and slot 18, view2, last as dividerView.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[14]
        , (ImageView) bindings[16]
        , (ImageView) bindings[4]
        , (ImageView) bindings[20]
        , (ImageView) bindings[21]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[19]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (LottieAnimationView) bindings[12]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[13]
        , (TextView) bindings[22]
        , (TextView) bindings[17]
        , (AppCompatTextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[6]
        , (View) bindings[18]
        );
    // The root card stays in this class because the base class has no field for it.
    this.rootCard = (MaterialCardView) bindings[0];
    this.rootCard.setTag(null);
    setRootTag(root);
    // Runs after rootCard is assigned so the first pass sees every field set.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
          // No expressions exist, so execution only clears the dirty bits.
          mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The only flag is 0x1, so plain assignment is enough.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables; the value is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }
}
