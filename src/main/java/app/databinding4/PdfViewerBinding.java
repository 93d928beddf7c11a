/*
 * Concrete binding for a PDF viewer screen under a CoordinatorLayout, with no variables or
 * observed fields. mapBindings fills a seven-slot array from the id table, the private constructor
 * passes six of the slots to the base class in its own order, clears tags, records the binding on
 * the root and schedules a first rebind that only clears the dirty flag.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class PdfViewerBinding extends PdfViewerBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 are not listed here, yet the constructor casts slot 0 to the
        // CoordinatorLayout and slot 1 to the content layout.
        sViewsWithIds.put(R.id.toolbar_actionbar, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.pdf_cardview, 5);
        sViewsWithIds.put(R.id.bottom_sheet_start_test_cta2, 6);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public PdfViewerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PdfViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slots: the TextView in slot 6 comes
        // first and the plain View in slot 2 last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (es.voghdev.pdfviewpager.library.VerticalPdfViewPager) bindings[4]
            , (android.view.View) bindings[2]
            );
        // contentLayout is the inherited field given slot 1; its tag is cleared like that of the
        // layout in slot 0.
        this.contentLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
