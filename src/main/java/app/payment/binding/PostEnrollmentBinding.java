/*
 * Binds the post_enrollment layout: a view in slot 1, a RecyclerView in slot 3 and, in slot 2, the
 * child binding of the included refer-a-friend layout, which both aliased fields point to. Each
 * rebind call is passed on to that child. invalidateAll invalidates it, hasPendingBindings asks
 * it, and executeBindings runs its bindings after clearing this binding's own flag.
 */
package app.payment.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

/**
 * Binding of the layout post_enrollment, and base of the bindings that share its views.
 */
public class PostEnrollmentBinding extends ViewDataBinding {
    /**
     * Four slots; the entry for index 0 says the root holds one included layout, tagged
     * include_refer_your_friend_post_payment, whose binding mapBindings places in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"include_refer_your_friend_post_payment"},
            new int[] {2},
            new int[] {R.layout.include_refer_your_friend_post_payment});
        // Slots 1 and 3 are views found by id; slot 2 is left to the include entry, so no id maps
        // to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include2, 1);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    @NonNull
    public final android.view.View include2;
    @NonNull
    public final app.payment.binding.DualButtonBaseBinding referEarnStripLayout;
    /** The refer-a-friend strip (include_refer_your_friend_post_payment), as the post-payment screen names it. */
    @NonNull
    public final app.payment.binding.DualButtonBaseBinding referralLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    private long mDirtyFlags = -1;

    public PostEnrollmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Passes a local field count of 1; the child binding comes from slot 2, which mapBindings has
     * already filled with the binding of the included layout.
     */
    private PostEnrollmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (app.payment.binding.DualButtonBaseBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // This runs after this(...) returns, so referEarnStripLayout is assigned;
        // setContainedBinding makes the child route its rebind requests through this binding.
        // invalidateAll comes last and also invalidates the child.
        setContainedBinding(this.referEarnStripLayout);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Lets subclasses supply the three parts directly; the one include argument fills both
     * referEarnStripLayout and referralLayout, so the two fields never differ. It must be
     * non-null, since invalidateAll and hasPendingBindings call methods on it.
     */
    protected PostEnrollmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View include2,
            app.payment.binding.DualButtonBaseBinding referEarnStripLayout,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include2 = include2;
        this.referEarnStripLayout = referEarnStripLayout;
        this.referralLayout = referEarnStripLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Marks this binding with bit 0x2 rather than 0x1, beside the one declared local field, then
     * invalidates the child before requesting a rebind, so both are rebuilt on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        referEarnStripLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (referEarnStripLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears this binding's flags first, then executeBindingsOn runs the child's pending bindings
     * in the same pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(referEarnStripLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static PostEnrollmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostEnrollmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PostEnrollmentBinding>inflateInternal(inflater, R.layout.post_enrollment, root, attachToRoot, component);
    }

    @NonNull
    public static PostEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostEnrollmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PostEnrollmentBinding>inflateInternal(inflater, R.layout.post_enrollment, null, false, component);
    }

    public static PostEnrollmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the binding found for the view is not a
     * PostEnrollmentBinding.
     */
    @Deprecated
    public static PostEnrollmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (PostEnrollmentBinding)bind(component, view, R.layout.post_enrollment);
    }
}
