/*
 * Concrete binding for the unpurchased lesson row: it maps twelve ID'd views and the root into a
 * 13-slot array, casts them into the parent constructor, clears the root's layout tag and
 * registers itself on the root. setVariable accepts only the bundle id, and setBundle leaves flags
 * and views untouched. After the first pass, nothing is pending until invalidateAll runs again.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.base_course.R;
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;

public class UnpurchasedLessonBindingImpl extends UnpurchasedLessonBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Index per ID in the bindings array; slot 0 is the root, which the parent stores as
     * rootLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bottom_divider, 1);
        sViewsWithIds.put(R.id.item_cl, 2);
        sViewsWithIds.put(R.id.imageView7, 3);
        sViewsWithIds.put(R.id.lesson_name_tv, 4);
        sViewsWithIds.put(R.id.demo_tag_tv, 5);
        sViewsWithIds.put(R.id.module_tag_live_red_border, 6);
        sViewsWithIds.put(R.id.module_tag_live_grey_border, 7);
        sViewsWithIds.put(R.id.live_tag, 8);
        sViewsWithIds.put(R.id.module_cont_time_tv, 9);
        sViewsWithIds.put(R.id.reminder_iv, 10);
        sViewsWithIds.put(R.id.barrier1, 11);
        sViewsWithIds.put(R.id.seen_iv, 12);
    }

    // dirty flag
    private long dirtyFlags = -1;

    public UnpurchasedLessonBindingImpl(DataBindingComponent bindingComponent,
                                        View root) {
        // 13 slots: the root plus twelve IDs.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private UnpurchasedLessonBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // The barrier in slot 11 is passed second, and the icon in slot 3 sits between the demo
        // tag and the item layout, matching the parent's parameter list.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (Barrier) bindings[11],
                (View) bindings[1],
                (TextView) bindings[5],
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (ImageView) bindings[10],
                (ImageView) bindings[12]);
        // The parent has already assigned rootLayout from slot 0, so its tag can be cleared here
        // before setRootTag ties this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setBundle(UnpurchasedCourseModuleListBundle Bundle) {
        // no view of this layout is bound to the bundle
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Checks if any bindings have been invalidated.  If so,
     * the ViewDataBinding should be scheduled to re-execute
     * the binding logic on the monitored Views during the
     * next animation pass.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 only marks the binding as pending; executeBindings clears it without reading any
            // bit.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (app.BR.bundle == variableId) {
            setBundle((UnpurchasedCourseModuleListBundle) variable);
        }
        else {
            // Any other id returns false, so the caller learns the layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }
}
