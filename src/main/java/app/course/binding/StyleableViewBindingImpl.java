/*
 * Concrete binding for a styleable view layout with a root ConstraintLayout and one
 * MaterialButton, whose text it binds to the view model's string id. setViewModel stores the model
 * in the inherited viewModel field, sets dirty bit 1, notifies BR.viewModel and schedules a
 * rebind. executeBindings then writes the text.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel;

import app.course.ui.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StyleableViewBindingImpl extends MasterclassStyleableBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // The value of dirty flags should only be used once.
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // Neither slot is found through an id table; slot 0 is the root layout and slot 1 the
        // action button.
        sViewsWithIds = null;
    }

    public StyleableViewBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int id, Object data, int flag) {
        return false;
    }

    @Override
    public void setViewModel(StyleableViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock keeps the bit from a concurrent
            // setViewModel for the next pass.
            this.dirtyFlags = 0L;
        }
        String targetType = null;
        StyleableViewModel viewModel = this.viewModel;
        // Bit 1 comes from setViewModel and bit 2 from invalidateAll, and mask 3 matches either.
        // Example: right after construction the flags are 2 and no view model is set, so the
        // button text is set from null. After setViewModel the flags are 1 and the text becomes
        // viewModel.getStringId().
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                targetType = viewModel.getStringId();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, targetType);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private StyleableViewBindingImpl(DataBindingComponent bindings, View root, Object[] objects) {
        super(bindings, root, 0, (ConstraintLayout) objects[0], (MaterialButton) objects[1]);
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (app.BR.viewModel == variableId) {
            setViewModel((StyleableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
