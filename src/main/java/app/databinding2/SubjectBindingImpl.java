/*
 * Concrete binding for a subject row with its chapter views: it maps ten slots and passes nine
 * found views plus the root to the base class, which keeps the root as rootLayout. It has no
 * variables or observed fields, so a rebind only clears its dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.doubt.R;

public class SubjectBindingImpl extends AbstractSubjectBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 4 hold the subject views and slots 5 to 9 the chapter views; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subject_cl, 1);
        sViewsWithIds.put(R.id.subject_cb, 2);
        sViewsWithIds.put(R.id.subject_tv, 3);
        sViewsWithIds.put(R.id.subject_down_arrow, 4);
        sViewsWithIds.put(R.id.chapter_rv, 5);
        sViewsWithIds.put(R.id.chapter_cl, 6);
        sViewsWithIds.put(R.id.chapter_cb, 7);
        sViewsWithIds.put(R.id.chapter_tv, 8);
        sViewsWithIds.put(R.id.chapter_doubt_count_tv, 9);
    }

    /**
     * Starts with every bit set, so the binding is pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public SubjectBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 10 is the slot count: the root plus nine ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private SubjectBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slots 7, 6, 9, 5, 8, 2, 1,
        // 4 and 3, then the root at slot 0 as rootLayout. For example, chapter_doubt_count_tv at
        // slot 9 is the third argument and so becomes chapterDoubtCountText.
        super(bindingComponent, view, 0
                , (ImageView) bindings[7]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[9]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[8]
                , (AppCompatCheckBox) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[0]
        );
        // The root is stored as rootLayout, so its tag is cleared through that field; setRootTag
        // then attaches this binding to the view.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset, under the lock shared with hasPendingBindings and invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing more to bind.
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; requestRebind schedules executeBindings, which
            // resets it to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
