/*
 * Binds a test card whose root ConstraintLayout holds a test icon, a target title, a
 * question-paper count, a go-ahead button image and a tests count. The public constructor fills a
 * six-slot array and passes every slot, root included, to TestCardBaseBinding. The layout has no
 * variables, so rebinding only clears the dirty flag set by invalidateAll.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class TestCardBinding extends TestCardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the five ids take slots 1 to 5 in the order listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.test_icon_iv, 1);
        sViewsWithIds.put(R.id.target_title_tv, 2);
        sViewsWithIds.put(R.id.ques_paper_count_TV, 3);
        sViewsWithIds.put(R.id.goAheadButton_IV, 4);
        sViewsWithIds.put(R.id.tests_count_tv, 5);
    }

    public TestCardBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 is the root plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TestCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, goAheadButton_IV is registered as slot 4, so bindings[4] is cast to
        // AppCompatImageView and passed second, becoming goAheadButtonIv in the parent.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // rootLayout is the slot 0 view stored by the super call; its mapBindings tag is cleared
        // here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id, stores nothing and reports true.
        boolean variableSet = true;
            return variableSet;
    }
}
