/*
 * Binds search_term_item, an image view and a text view, and shows the term of the bound
 * SearchTerm in the text view. setSearchTerm, called directly or through setVariable, stores the
 * value, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the lock, then writes the text when either bit
 * was set.
 */
package app.databinding5;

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
 * Binding of the layout search_term_item: shows the search term's text.
 */
public class SearchTermBinding2 extends SearchTermBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // iv goes to slot 1 and search_term_tv to slot 2; the constructor casts these slots to
        // ImageView and TextView.
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.search_term_tv, 2);
    }

    /**
     * -1 sets every bit, so the binding is pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public SearchTermBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchTermBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSearchTerm(@Nullable com.dornerio.tbapp.models.search.SearchTerm searchTerm) {
        // The value is stored before the flag is set, so the next executeBindings reads the new
        // term.
        this.searchTerm = searchTerm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any property listeners that the searchTerm property changed.
        notifyPropertyChanged(app.BR.searchTerm);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, apart from the setter's bit 0x1; the 0x3 mask in
                // executeBindings covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A setSearchTerm that arrives
            // after this sets bit 0x1 again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags 0x1 after setSearchTerm gives 0x1 & 0x3 = 1, so the text is written;
        // flags 0 skip the write.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null searchTerm passes null text without calling getTerm.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, searchTerm != null ? searchTerm.getTerm() : null);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the searchTerm id is accepted, and any other id returns false. A value of the wrong
        // type makes the cast throw ClassCastException.
        if (app.BR.searchTerm == variableId) {
            setSearchTerm((com.dornerio.tbapp.models.search.SearchTerm) variable);
            return true;
        }
        return false;
    }

    @NonNull
    public static SearchTermBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchTermBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates search_term_item under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<SearchTermBinding2>inflateInternal(inflater, R.layout.search_term_item, root, attachToRoot, component);
    }

    @NonNull
    public static SearchTermBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchTermBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false returns the view unattached.
        return ViewDataBinding.<SearchTermBinding2>inflateInternal(inflater, R.layout.search_term_item, null, false, component);
    }

    public static SearchTermBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchTermBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of search_term_item.
        return (SearchTermBinding2)bind(component, view, R.layout.search_term_item);
    }
}
