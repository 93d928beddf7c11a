/*
 * Binding for a title layout that can be built directly or extended. The public constructor has
 * mapBindings fill two slots, the root at 0 and the title at 1. The private constructor then
 * stores both and marks the binding dirty. A subclass instead uses the protected constructor,
 * which only stores the title. No variables exist, so a rebind only clears the dirty flag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

/**
 * Base binding for a layout with a single title TextView.
 *
 * Binding with no variables; its title view lives only in the base class constructor argument.
 */
public class TitleBinding extends ViewDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
    }

    // views
    public final TextView titleTv;
    /**
     * The root ConstraintLayout, set only on the path through the public constructor.
     */
    @NonNull
    private androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Private to this class, so a subclass that overrides the dirty-flag methods keeps its own
     * copy.
     */
    private long mDirtyFlags = -1L;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }

    public TitleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at index 0 and the view with id title_tv at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    private TitleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Delegates to the protected constructor to store the title, then handles the root, which
        // only this path sees.
        this(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
