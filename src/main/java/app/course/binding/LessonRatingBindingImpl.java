/*
 * Concrete binding for the lesson rating layout. It locates the question and help texts, the stars
 * layout and the five star images by id and passes them to AbstractLessonRatingBinding. It binds
 * no variables, so its dirty flags only record whether a binding pass is pending.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public class LessonRatingBindingImpl extends AbstractLessonRatingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // The value of dirty flags should only be used once.
    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is left for the
        // root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lesson_rating_question_tv, 1);
        sViewsWithIds.put(R.id.your_feedback_help_tv, 2);
        sViewsWithIds.put(R.id.stars_cl, 3);
        sViewsWithIds.put(R.id.one_rating_iv, 4);
        sViewsWithIds.put(R.id.two_rating_iv, 5);
        sViewsWithIds.put(R.id.three_rating_iv, 6);
        sViewsWithIds.put(R.id.four_rating_iv, 7);
        sViewsWithIds.put(R.id.five_rating_iv, 8);
    }

    public LessonRatingBindingImpl(DataBindingComponent bindings, View root) {
        // Nine slots: the root plus the eight ids in the table above.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int id, Object data, int flag) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a binding pass only clears the pending
            // flags that hasPendingBindings reports.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private LessonRatingBindingImpl(DataBindingComponent bindings, View root, Object[] objects) {
        // Slots are reordered to match the superclass parameters. For example, five_rating_iv sits
        // in slot 8, and objects[8] is passed first, as fiveRatingIv.
        super(bindings, root, 0, (ImageView) objects[8], (ImageView) objects[7], (TextView) objects[1], (ImageView) objects[4], (ConstraintLayout) objects[3], (ImageView) objects[6], (ImageView) objects[5], (TextView) objects[2]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with a single pending bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
