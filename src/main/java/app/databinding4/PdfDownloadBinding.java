/*
 * Concrete binding for a ConstraintLayout holding a PDF image, a download label and a download
 * icon. Views are located by id into a four-slot array, cast into the base class, and the root is
 * tagged before a first rebind is requested. No variables or observed fields exist, so binding
 * only clears the dirty flag.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class PdfDownloadBinding extends ImageTextBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pdf_iv, 1);
        sViewsWithIds.put(R.id.download_tv, 2);
        sViewsWithIds.put(R.id.download_iv, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PdfDownloadBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the ConstraintLayout at 0 plus the three ids in the table at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PdfDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order runs opposite to the slots: slot 3, the download ImageView,
        // comes first and slot 1, the PDF ImageView, last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 and schedules the first rebind, so
        // hasPendingBindings reports true until it runs.
        invalidateAll();
    }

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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
