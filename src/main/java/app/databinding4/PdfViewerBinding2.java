/*
 * Binds a layout that includes speed_indicator_bottom_layout to PdfHostBinding, with mapBindings
 * filling nine slots: slot 0 is the root, slot 2 the included binding, and the rest come from
 * viewIds. Parent and child are kept in step: invalidateAll, hasPendingBindings and
 * executeBindings each also act on the included binding, and an all-fields change on local field 0
 * marks the parent dirty. Bit 0x1 of dirtyFlags marks that child change, and bit 0x2 a full
 * invalidation.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.test.BR;

import com.dornerio.tbapp.test.R;

public class PdfViewerBinding2 extends PdfHostBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(9);
        // Registers one include under root slot 0. The tag name speed_indicator_bottom_layout maps
        // to slot 2 and to that layout resource, so slot 2 holds a SpeedIndicatorBottomBinding
        // rather than a View.
        includes.setIncludes(0, new String[]{"speed_indicator_bottom_layout"}, new int[]{2}, new int[]{R.layout.speed_indicator_bottom_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.include9, 1);
        viewIds.put(R.id.viewPdfCTA, 3);
        viewIds.put(R.id.pdfImage, 4);
        viewIds.put(R.id.host_view, 5);
        viewIds.put(R.id.top_filter_rv, 6);
        viewIds.put(R.id.bottom_questions_rv, 7);
        viewIds.put(R.id.section_filter_btn, 8);
    }

    private final ConstraintLayout rootLayout12;
    private long dirtyFlags = -1L;

    public PdfViewerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private PdfViewerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field 0 for the included binding, which
        // onFieldChange handles. The title text is cast from slot 8 (section_filter_btn), and
        // rootLayout from slot 3 (viewPdfCTA).
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.dornerio.tbapp.libs.utils.NestedScrollableHost) bindings[5]
                , (android.view.View) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (SpeedIndicatorBottomBinding) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
        this.rootLayout12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout12.setTag(null);
        // Makes this binding the container of the included one before the first invalidateAll
        // reaches it.
        setContainedBinding(includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionChanged((SpeedIndicatorBottomBinding) variable, fieldId);
        }
        return false;
    }

    // Marks the included layout as dirty when it reports a change.
    private boolean onSectionChanged(SpeedIndicatorBottomBinding Section, int fieldId) {
        // Only a whole-object change (BR._all) dirties the parent, and any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The parent binds nothing itself, so its pass consists of clearing its flags and
        // executing the included binding.
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 for the parent, and the included binding is invalidated separately, so
            // both report pending work.
            dirtyFlags = 2;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
