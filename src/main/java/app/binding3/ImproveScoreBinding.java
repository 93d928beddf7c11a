/*
 * Holds the view tree of item_improve_your_score_with_lists: a root ConstraintLayout and a
 * RecyclerView with id improve_your_score_with_rv. The RecyclerView is handed to the
 * RecyclerBaseBinding2 constructor rather than kept in a field here. The static inflate and bind
 * methods pass the layout id to ViewDataBinding and DataBindingUtil. The constructor maps the
 * tree, stores this binding on the root and marks itself dirty, and with no variables each rebind
 * only clears the dirty flag.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.RecyclerBaseBinding2;

import com.dornerio.tbapp.ui.R;

/**
 * Binding of the layout item_improve_your_score_with_lists: its views found by id.
 */
public class ImproveScoreBinding extends RecyclerBaseBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the RecyclerView in slot 1 of the array returned by mapBindings.
        sViewsWithIds.put(R.id.improve_your_score_with_rv, 1);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1. invalidateAll sets it to 0x1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    public ImproveScoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 2 gives two slots: slot 0 for the root and slot 1 for the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImproveScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Throws ClassCastException if the view with that id is not a RecyclerView.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's binding tag once mapped. setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value counts as pending.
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
        synchronized(this) {
            // Clears the flag; the RecyclerView's content is not set here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ImproveScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImproveScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImproveScoreBinding>inflateInternal(inflater, R.layout.item_improve_your_score_with_lists, root, attachToRoot, component);
    }

    @NonNull
    public static ImproveScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImproveScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's XML layout params are not resolved against a container.
        return ViewDataBinding.<ImproveScoreBinding>inflateInternal(inflater, R.layout.item_improve_your_score_with_lists, null, false, component);
    }

    public static ImproveScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImproveScoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the data binding mapper build this binding for a view that is already
        // inflated.
        return (ImproveScoreBinding)bind(component, view, R.layout.item_improve_your_score_with_lists);
    }
}
