/*
 * Binds the two_text layout. Its viewMore View and titleTv TextView are found by id and kept in
 * public fields, next to the FrameLayout root. The private constructor maps the views and passes
 * them to the protected one. Subclasses reach the protected constructor directly with views of
 * their own choosing. From there, tagging, dirty-flag handling and the empty executeBindings pass
 * work as in the other bindings without variables. The static inflate and bind methods produce
 * instances for two_text only.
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
 * Binding of the layout two_text: its views found by id.
 */
public class TwoTextBinding5 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 gets viewMore and slot 2 gets titleTv, which makes three slots with the root in
        // slot 0.
        sViewsWithIds.put(R.id.viewMore, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
    }

    @NonNull
    public final android.view.View viewMore;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, which is non-zero, so a pending binding shows before invalidateAll sets it to
     * 1. executeBindings later resets it to 0.
     */
    private long mDirtyFlags = -1;

    public TwoTextBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root and the two ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TwoTextBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is not passed on. The protected constructor takes the root from its own root
        // argument instead.
        this(bindingComponent, root, (android.view.View) bindings[1], (android.widget.TextView) bindings[2]);
    }

    /** For the bindings of layouts that hold these two views under other ids (item_view_more). */
    protected TwoTextBinding5(DataBindingComponent bindingComponent, View root, android.view.View viewMore, android.widget.TextView titleTv) {
        super(bindingComponent, root, 0);
        this.viewMore = viewMore;
        this.titleTv = titleTv;
        // The root is cast directly. Any caller, including a subclass, must therefore pass a
        // FrameLayout root, or construction fails with a ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) root;
        // Clears the root's plain tag. setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the new binding dirty with a rebind scheduled, just like the other construction
        // path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind runs later. The flag was already set under the lock above, so that pass finds
        // work.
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
        // The super call registered zero local fields, so this always returns false and never
        // causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is reported as set, and nothing is kept.
            return variableSet;
    }

    @NonNull
    public static TwoTextBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TwoTextBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates two_text into the given parent. attachToRoot decides whether the root is added
        // to that parent.
        return ViewDataBinding.<TwoTextBinding5>inflateInternal(inflater, R.layout.two_text, root, attachToRoot, component);
    }

    @NonNull
    public static TwoTextBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TwoTextBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root is returned unattached.
        return ViewDataBinding.<TwoTextBinding5>inflateInternal(inflater, R.layout.two_text, null, false, component);
    }

    public static TwoTextBinding5 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoTextBinding5 bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from two_text.
        return (TwoTextBinding5)bind(component, view, R.layout.two_text);
    }
}
