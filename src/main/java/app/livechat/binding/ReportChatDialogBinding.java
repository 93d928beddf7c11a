/*
 * Maps a tree inflated from report_chat_dialog_fragment onto typed fields: a radio group, a plain
 * view and two material buttons, plus the root frame. inflate builds the tree from the layout and
 * bind wraps a tree that exists; both hand the root to the constructor, which casts each mapped
 * slot to its field type. A one-bit dirty flag is set there and cleared by each pass, and no pass
 * writes to the views, since the layout has no variables.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the layout report_chat_dialog_fragment: its views found by id.
 */
public class ReportChatDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radioGroup, 1);
        sViewsWithIds.put(R.id.reportChat, 2);
        sViewsWithIds.put(R.id.cancelBtn, 3);
        // Slots 1 to 4 follow the order here, and the constructor reads each slot back by the same
        // number.
        sViewsWithIds.put(R.id.submitBtn, 4);
    }

    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final android.view.View reportChat;
    @NonNull
    public final com.google.android.material.button.MaterialButton cancelBtn;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitBtn;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ReportChatDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root in slot 0 plus slots 1 to 4; this count has to grow with any new id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReportChatDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.radioGroup = (android.widget.RadioGroup) bindings[1];
        this.reportChat = (android.view.View) bindings[2];
        // A view in slot 3 that is not a MaterialButton would make this cast throw a
        // ClassCastException.
        this.cancelBtn = (com.google.android.material.button.MaterialButton) bindings[3];
        this.submitBtn = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only dirty bit; the lock keeps a concurrent executeBindings from racing
                // the write.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because the constructor registered no observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass ends once the flag is cleared.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The value is ignored and true is returned for every id.
            return variableSet;
    }

    @NonNull
    public static ReportChatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Hands the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReportChatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReportChatDialogBinding>inflateInternal(inflater, R.layout.report_chat_dialog_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ReportChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReportChatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The tree is inflated without a parent and is not attached.
        return ViewDataBinding.<ReportChatDialogBinding>inflateInternal(inflater, R.layout.report_chat_dialog_fragment, null, false, component);
    }

    public static ReportChatDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportChatDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's tree came from report_chat_dialog_fragment.
        return (ReportChatDialogBinding)bind(component, view, R.layout.report_chat_dialog_fragment);
    }
}
