/*
 * Binds a practice chapter row: a ConstraintLayout root with a chapter name, a count text, a
 * border view and a view-more icon, and no variables. mapBindings fills a five-slot array from the
 * ids below plus the root in slot 0. The private constructor hands slots 3, 2, 1 and 4 to
 * PracticeChapterBinding, keeps the root, clears its tag and calls invalidateAll. mDirtyFlags
 * starts at -1, becomes 1 on invalidation and returns to 0 after executeBindings.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class PracticeChapterBindingImpl extends PracticeChapterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    // holds the binding flags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.practice_chapter_name_tv, 1);
        sViewsWithIds.put(R.id.practice_chapter_count_tv, 2);
        // border is cast only to View in the constructor, so any view class works for this id.
        sViewsWithIds.put(R.id.border, 3);
        sViewsWithIds.put(R.id.view_more_iv, 4);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public PracticeChapterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PracticeChapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is border, count, name, icon to match the superclass parameters, so slot 3
        // goes first.
        super(bindingComponent, root, 0, (View) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (ImageView) bindings[4]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
