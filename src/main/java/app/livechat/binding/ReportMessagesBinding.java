/*
 * Binds the report dialog layout with no includes and no variables: mapBindings fills five slots,
 * the root RelativeLayout at slot 0 plus four id-mapped views, which the constructor passes to the
 * base class.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.livechat_module.R;

public class ReportMessagesBinding extends ReportMessagesBaseBinding {
    private static final ViewDataBinding.IncludedLayouts bindingIds;
    private static final SparseIntArray viewIdMap;

    static {
        bindingIds = null;
        // textView, reportMessagesRG, blockBtn and cancelBtn take slots 1 to 4, in that order.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.textView, 1);
        viewIdMap.put(R.id.reportMessagesRG, 2);
        viewIdMap.put(R.id.blockBtn, 3);
        viewIdMap.put(R.id.cancelBtn, 4);
    }

    /**
     * The int literal -1 widens to a long with every bit set; invalidateAll in the constructor
     * then sets it to 0x01.
     */
    private long mDirtyFlags = -1;

    public ReportMessagesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, bindingIds, viewIdMap));
    }

    private ReportMessagesBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // Argument order follows the base constructor: blockBtn from slot 3, cancelBtn from slot
        // 4, the root from slot 0, reportMessagesRG from slot 2 and textView from slot 1.
        super(bindingComponent, root, 0,
                (MaterialButton) bindings[3],
                (MaterialButton) bindings[4],
                (RelativeLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[1]);

        // Uses the base field assigned in super and clears the binding tag on the root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x01L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view values are set here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
