/*
 * Binds an exam header layout whose root is a Toolbar holding a navigation icon, an image, and
 * title and subtitle texts, with no variables. mapBindings fills a five-slot array: the root in
 * slot 0 plus the four ids below. The private constructor passes all of them to ExamHeaderBinding,
 * including the root Toolbar itself, then clears its tag and marks the binding dirty. mDirtyFlags
 * is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class ExamHeaderBindingImpl extends ExamHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // holds the binding flags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_navigation_iv, 1);
        sViewsWithIds.put(R.id.exam_iv, 2);
        sViewsWithIds.put(R.id.exam_title_tv, 3);
        sViewsWithIds.put(R.id.exam_subtitle_tv, 4);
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

    public ExamHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExamHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root Toolbar in slot 0 is passed as an argument, so the superclass field toolbar
        // refers to the root view, and that is the view the next line untags.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (Toolbar) bindings[0]
            , (ImageView) bindings[1]);
        toolbar.setTag(null);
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
