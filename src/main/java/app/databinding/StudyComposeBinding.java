/*
 * Binds a study layout rooted at a LinearLayout to ComposeStudyBinding's container, ComposeView
 * and RecyclerView. mapBindings fills four slots: slot 0 is the root, and slots 1 to 3 come from
 * viewIdMap. The private constructor casts the slots and passes them in the base's order. With no
 * variables or observed fields, the binding only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class StudyComposeBinding extends ComposeStudyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slot numbers here are the indexes the private constructor reads; circle_indicator_ll, in
        // slot 3, becomes the base's container.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.composeView, 1);
        viewIdMap.put(R.id.study_rv, 2);
        viewIdMap.put(R.id.circle_indicator_ll, 3);
    }

    /**
     * All bits are set at the start, so hasPendingBindings is true until executeBindings first
     * runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StudyComposeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private StudyComposeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base's parameters, not the slot numbers: 3, 1, 2.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.compose.ui.platform.ComposeView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
