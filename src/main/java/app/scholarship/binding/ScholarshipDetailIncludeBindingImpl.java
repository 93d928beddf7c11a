/*
 * Ties the scholarship test card to its two included layouts. mapBindings builds the child
 * bindings, and the superclass constructor receives them together with the root. Each lifecycle
 * call here also runs on both children: invalidateAll marks all three dirty, executeBindings
 * clears its own flag and flushes each child, and hasPendingBindings is true while any of the
 * three has work left.
 */
package app.scholarship.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.scholarship_module.R;

/**
 * The scholarship test card of the detail screen (layout scholarship_detail_include): the register
 * include at index 1 and the course/reward include at index 2 under the root at index 0.
 */
public class ScholarshipDetailIncludeBindingImpl extends ScholarshipTestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Size 3 is the root plus the two included layouts, and setIncludes places both under the
        // view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"scholarship_register_include", "scholarship_test_detail_include"},
           new int[]{1, 2}, new int[]{R.layout.scholarship_register_include, R.layout.scholarship_test_detail_include});
    }
    private static final SparseIntArray sViewsWithIds = null;

    public ScholarshipDetailIncludeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ScholarshipDetailIncludeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ScholarshipRegisterIncludeBinding) bindings[1]
            , (ScholarshipTestDetailIncludeBinding) bindings[2]
            );
        // rootLayout is the root view cast to ConstraintLayout, and its mapping tag is no longer
        // needed.
        this.rootLayout.setTag(null);
        // Registering each child lets it follow this binding's lifecycle owner and be flushed
        // along with it.
        setContainedBinding(this.scholarshipRegisterInclude);
        setContainedBinding(this.scholarshipTestDetailInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only this binding's flag is cleared here; the children's state is handled by the
            // executeBindingsOn calls below.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(scholarshipRegisterInclude);
        ViewDataBinding.executeBindingsOn(scholarshipTestDetailInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return scholarshipRegisterInclude.hasPendingBindings()
            || scholarshipTestDetailInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        scholarshipRegisterInclude.invalidateAll();
        scholarshipTestDetailInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * All bits are set until the constructor's invalidateAll resets the value to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }
}
