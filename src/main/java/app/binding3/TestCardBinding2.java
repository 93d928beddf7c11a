/*
 * Binds a seven-slot card layout, handing the root ConstraintLayout and six id-mapped views to
 * TestCardBaseBinding2. The public constructor gathers the views into an array through
 * sViewsWithIds; the private one casts the slots in the superclass's parameter order, clears the
 * root tag, attaches this binding to the root and requests a rebind. As no variables are bound,
 * the dirty flags only track whether executeBindings has run.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class TestCardBinding2 extends TestCardBaseBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;


    private long dirtyFlags = -1L;

    public TestCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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

    private TestCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 goes first as rootLayout; ques_paper_count_TV at slot 3 is the fourth
        // argument and becomes quesPaperCountTv, and divider at slot 6 is passed as a plain View.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (View) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
        );
        // rootLayout is set by the superclass just above; clearing its tag drops the layout marker
        // after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.test_icon_iv, 1);
        sViewsWithIds.put(R.id.test_title_tv, 2);
        sViewsWithIds.put(R.id.ques_paper_count_TV, 3);
        sViewsWithIds.put(R.id.goAheadButton_IV, 4);
        sViewsWithIds.put(R.id.tests_count_tv, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
