/*
 * Maps the troubleshoot dialog's view tree into the view fields declared by
 * CertificationCardsBaseBinding and keeps the root group in its own field. The class declares no
 * inflate or bind helpers, so a caller builds it through the public constructor from a root that
 * is already inflated. The dirty flag cycle matches the other bindings: set on construction,
 * cleared by executeBindings.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.course.binding.CertificationCardsBaseBinding;

import com.dornerio.tbapp.livechat_module.R;

/**
 * Binds the live chat troubleshoot dialog layout (instructions image, help link and close buttons).
 * It has no variables, so binding never touches the views.
 */
public class LiveChatTroubleshootDialogBinding extends CertificationCardsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgInstructions, 1);
        sViewsWithIds.put(R.id.helpLinkBtn, 2);
        // Slots 1 to 3 are the three ids; slot 0 is left for the root.
        sViewsWithIds.put(R.id.closeBtn, 3);
    }

    private long mDirtyFlags = -1;

    public LiveChatTroubleshootDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Size 4 fits the root plus the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LiveChatTroubleshootDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The trailing base constructor arguments are all null; the view fields are then set from
        // the mapped array.
        super(bindingComponent, root, 0, null, null, null, null, null, null, null, null);
        this.imgInstructions = (android.widget.ImageView) bindings[1];
        this.helpLinkBtn = (android.view.View) bindings[2];
        this.closeBtn = (android.view.View) bindings[3];
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Declared after the constructor, but it is final and set there before invalidateAll runs.
     */
    private final android.view.ViewGroup mboundView0;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag only; the views keep what the inflated layout gave them.
            mDirtyFlags = 0;
        }
    }
}
