/*
 * Binds a row whose view model is a FaqItemClickListener. Its title and date Spanned texts go into
 * the inherited titleText and dateText views, and a click on the root is handed back to the view
 * model. setViewModel sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings rewrites both
 * texts when either bit is set, and attaches the click listener only on 0x2.
 */
package app.course.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.course.ui.BR;
import app.course.ui.FaqItemClickListener;
import callback.ModuleClickHandler;

public class VelviRaLayoutBinding extends ModuleBaseBinding implements ModuleClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the arrow image is found by id, in slot 3. Slots 1 and 2 are the text views found
        // through their binding tags, and slot 0 is the root, giving the 4 slots below.
        sViewsWithIds.put(R.id.iv_up_down_arrow, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Built once in the constructor, with this binding as its callback and source id 1, then set
     * as the root's click listener.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public VelviRaLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }
    private VelviRaLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] and bindings[1] go to the superclass in that order, followed by the arrow
        // image from slot 3.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[3]
        );
        // Clears the binding tags mapBindings used to find the two text views.
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ModuleClickHandler(this, 1);
        // Runs after mCallback1 is created, so the first executeBindings, triggered by bit 0x2,
        // has a listener to attach.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable FaqItemClickListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The OR keeps a pending 0x2, so a view model set before the first bind still gets the
            // listener attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the view model at click time, so a view model set after the listener was attached
        // still gets the click; with none set, the click is ignored. The view model is passed as
        // both handler and argument.
        FaqItemClickListener viewModel = mViewModel;
        if ((viewModel != null)) {
            viewModel.onItemClicked(callbackArg_0, viewModel);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock lets a setViewModel during
            // binding set its bit again for another pass.
            mDirtyFlags = 0;
        }
        Spanned viewModelTitle = null;
        FaqItemClickListener viewModel = mViewModel;
        Spanned viewModelDate = null;

        // Example: setViewModel after the first bind leaves 0x1. Then 0x1 & 0x3 updates both
        // texts, but 0x1 & 0x2 is 0, so the listener is not set again.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model both values stay null, clearing the two texts.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            TextViewBindingAdapter.setText(this.dateText, viewModelDate);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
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
        // Only the viewModel id is taken; a value of another type throws ClassCastException at the
        // cast.
        if (app.BR.viewModel == variableId) {
            setViewModel((FaqItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
