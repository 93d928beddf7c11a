/*
 * Concrete CheckableItemBinding for a layout with a title, a list, a check box and an info text.
 * mapBindings fills a five-slot array with the root at 0, and the private constructor passes the
 * four views on. Without variables, the rebind cycle only sets and clears the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LanguageChooserBindingImpl extends CheckableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * IDs map to slots 1 to 4 of the array mapBindings builds.
     */
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static{
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.title_tv, 1);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.choose_lang_container_rv, 2);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.default_lang_cb, 3);
        VIEWS_WITH_IDS.put(com.dornerio.tbapp.test.R.id.default_lang_info_tv, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public LanguageChooserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers the root plus the four mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private LanguageChooserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in CheckableItemBinding's parameter order: the RecyclerView (slot 2) comes first
        // and the title (slot 1) last.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0, left free by VIEWS_WITH_IDS, holds the root ConstraintLayout.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single dirty bit this binding uses; requestRebind then schedules
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field count 0 was passed to the superclass, so there are no observed fields and this
        // always reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
