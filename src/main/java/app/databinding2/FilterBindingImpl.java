/*
 * Binds a filter item whose root layout forwards clicks to a FilterListener. The setters store the
 * selected flag, listener, category and query in the base-class fields, set a dirty bit and
 * request a rebind; three of them also announce the property change. executeBindings acts only on
 * the full-refresh bit set by invalidateAll and attaches the click listener to the root. A click
 * reads the four fields at that moment, so later setter calls need no view update to take effect.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base.FilterListener;
import com.dornerio.tbapp.doubt.R;

import app.events.BindingVariables;
import callback.ClickHandler;

/**
 * Serves as the ClickHandler callback, so onClick receives the clicks from the listener built in
 * the constructor.
 */
public class FilterBindingImpl extends AbstractFilterBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_tv, 1);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener clickListener;

    public FilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so it already exists when the first executeBindings runs.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable com.dornerio.tbapp.base.FilterListener listener) {
        // The field is written before the dirty bit, so a rebind or click that follows sees the
        // new listener.
        this.listener = listener;
        synchronized(this) {
            // Bits: 0x1 selected, 0x2 listener, 0x4 category, 0x8 query, 0x10 full refresh.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the listener property changed.
        notifyPropertyChanged(BindingVariables.listener);
        super.requestRebind();
    }
    /**
     * Sets only bit 0x1 and requests a rebind, with no property-change notification.
     */
    @Override
    public void setSelected(@Nullable java.lang.Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable java.lang.String category) {
        this.category = category;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.category);
        super.requestRebind();
    }
    @Override
    public void setQuery(@Nullable java.lang.String query) {
        this.query = query;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.query);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View sourceView) {
        // The values are read when the click happens, not when the bindings ran, so the latest
        // setter calls are passed on; null values are passed unchanged.
        Boolean callbackArg_13 = selected;
        String callbackArg_1 = category;
        FilterListener callbackArg_0 = listener;
        String callbackArg_2 = query;
        
        // True when a listener is present; with none, the click is dropped.
        boolean callbackBindingNull = (callbackArg_0 != null);
        if (callbackBindingNull) {
            callbackArg_0.onFilterClicked(callbackArg_13, callbackArg_1, callbackArg_2);
        }

    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock and then works on the copy, so setter calls
        // made during the pass mark new work.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x10 matters here. For example, after construction the flags are 0x10 and
        // setListener makes them 0x12; this test passes, the root gets its click listener and the
        // flags then read 0. A later setCategory sets only 0x4, so the next pass does nothing.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x10 and discards any setter bits, because the other bits
            // cause no view work.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (app.BR.listener == variableId) {
            setListener((com.dornerio.tbapp.base.FilterListener) variable);
        }
        else if (app.BR.category == variableId) {
            setCategory((java.lang.String) variable);
        }
        else if (app.BR.query == variableId) {
            setQuery((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
