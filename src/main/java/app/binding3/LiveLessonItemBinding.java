/*
 * Binds a twenty-one-slot layout whose root ConstraintLayout is kept privately and whose twenty
 * id-mapped views are handed to CourseDetailBaseBinding2. The public constructor collects the
 * views into an array using sViewsWithIds; the private one casts each slot to its widget type,
 * passes them in the superclass's parameter order, then clears the root tag, attaches this binding
 * to the root and requests a rebind. There are no variables or observables, so the dirty-flag
 * methods only track whether that rebind has run.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.ui.R;

public class LiveLessonItemBinding extends CourseDetailBaseBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public LiveLessonItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 21 covers slot 0 for the root plus slots 1 to 20 from the static table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private LiveLessonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: the first is slot 20
        // (cta_tv, a TextView) and the last is slot 14 (upcoming_tag_ll, a LinearLayout); each
        // cast must match the widget in the layout or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[20]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[9]
                , (LottieAnimationView) bindings[11]
                , (ImageView) bindings[19]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[16]
                , (ImageView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[12]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[13]
                , (TextView) bindings[8]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[14]
        );
        // The root is not a superclass argument, so this class keeps it itself in order to clear
        // its tag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observed-field count passed to the superclass is 0, so no observable is ever
        // registered and a change never triggers a rebind.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_teacher, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.free_tag_ll, 3);
        sViewsWithIds.put(R.id.iv_live, 4);
        sViewsWithIds.put(R.id.tv_tag_title, 5);
        sViewsWithIds.put(R.id.linear, 6);
        sViewsWithIds.put(R.id.tv_category, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.live_tag_ll, 9);
        sViewsWithIds.put(R.id.streaming_iv, 10);
        // lottie_live, slot 11, is the only slot cast to LottieAnimationView.
        sViewsWithIds.put(R.id.lottie_live, 11);
        sViewsWithIds.put(R.id.tv_date_month, 12);
        sViewsWithIds.put(R.id.tv_time, 13);
        sViewsWithIds.put(R.id.upcoming_tag_ll, 14);
        sViewsWithIds.put(R.id.tv_upcoming_time, 15);
        sViewsWithIds.put(R.id.rounded_corner_rectangle_cl, 16);
        sViewsWithIds.put(R.id.lesson_live_status, 17);
        sViewsWithIds.put(R.id.reminder_ll, 18);
        sViewsWithIds.put(R.id.registered_iv, 19);
        sViewsWithIds.put(R.id.cta_tv, 20);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
