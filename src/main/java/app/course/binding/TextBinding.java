/*
 * Binds a section title row by copying the view model's title into mTextView. Two dirty bits drive
 * this: setViewModel sets 0x1 and invalidateAll sets 0x2, and each requests a rebind.
 * executeBindings takes and clears the bits under the lock, then writes the title when either bit
 * is set.
 */
package app.course.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.course.ui.BR;
import app.course.ui.SectionTitleViewModel;

public class TextBinding extends BaseTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because mTextView is found by its binding tag rather than by id, so mapBindings needs
     * only 2 slots: the root and the title view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public TextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }
    private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag on the title view now that mapBindings has read it.
        this.mTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SectionTitleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The OR keeps a pending 0x2 from invalidateAll; the rebind then rewrites the title.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked block means a setViewModel arriving mid-bind sets
            // its bit again and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        SectionTitleViewModel viewModel = mViewModel;

        // 0x3 covers both bits. For example, right after construction the flags are 0x2, and 0x2 &
        // 0x3 is nonzero, so the title is written even though the view model is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model gives a null title, which clears the text.
            TextViewBindingAdapter.setText(this.mTextView, viewModelTitle);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; a value that is not a SectionTitleViewModel throws
        // ClassCastException at the cast.
        if (app.BR.viewModel == variableId) {
            setViewModel((SectionTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
