/*
 * Concrete binding for a chapter row: it maps four slots from the inflated layout, passes the
 * check box and two text views to the base class and keeps the root itself. It has no variables,
 * so a rebind only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.doubt.R;

public class ChapterBindingImpl extends AbstractChapterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 3 hold the check box, chapter title and doubt count, in that order; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chapter_cb, 1);
        sViewsWithIds.put(R.id.chapter_tv, 2);
        sViewsWithIds.put(R.id.chapter_doubt_count_tv, 3);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ChapterBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 is the slot count: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ChapterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slot 3
        // (chapter_doubt_count_tv) goes to chapterDoubtCountText and slot 2 (chapter_tv) to
        // chapterText.
        super(bindingComponent, view, 0
                , (AppCompatCheckBox) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, lets setRootTag attach this binding to the view, then
        // invalidateAll requests the first rebind.
        mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so any reported change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a rebind does; the lock keeps it in step with
        // hasPendingBindings and invalidateAll.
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
            // Any nonzero value means pending; requestRebind then schedules executeBindings, which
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
