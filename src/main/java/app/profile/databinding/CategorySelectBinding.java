/*
 * Binds the category_select layout: a title, a list and two buttons, found by id. mapBindings
 * fills an array in which slot 0 is the root and slots 1–4 follow the static id table. The dirty
 * flag begins fully set and is cleared by the first executeBindings. The layout declares no
 * variables or observed fields, so that is all a rebind does.
 */
package app.profile.databinding;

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
 * Binding of the layout category_select: its views found by id.
 */
public class CategorySelectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's number is its index in the bindings array the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.categoryRecyclerView, 2);
        sViewsWithIds.put(R.id.doneButton, 3);
        sViewsWithIds.put(R.id.cancelButton, 4);
    }

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoryRecyclerView;
    @NonNull
    public final com.google.android.material.button.MaterialButton doneButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton cancelButton;
    /**
     * The root FrameLayout, taken from slot 0.
     */
    private android.widget.FrameLayout mboundView0;
    /**
     * Every bit set, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public CategorySelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CategorySelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; nothing in this layout is observed.
        this(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[4]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's tag used during mapping. setRootTag then stores this binding on the
        // root so a later lookup returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Dirties the binding and asks for a first pass.
        invalidateAll();
    }

    /** For the bindings of layouts that hold these views. */
    protected CategorySelectBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView titleText
            , androidx.recyclerview.widget.RecyclerView categoryRecyclerView
            , com.google.android.material.button.MaterialButton doneButton
            , com.google.android.material.button.MaterialButton cancelButton
            ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.categoryRecyclerView = categoryRecyclerView;
        this.doneButton = doneButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public void invalidateAll() {
        // The dirty flag is always touched under this binding's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Leads to executeBindings, which resets the flag.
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
        // With no observed field, a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to apply; the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variable; every id and value is answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static CategorySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes on the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategorySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates category_select, attaching it to root only when attachToRoot is true.
        return ViewDataBinding.<CategorySelectBinding>inflateInternal(inflater, R.layout.category_select, root, attachToRoot, component);
    }

    @NonNull
    public static CategorySelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategorySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent; the caller attaches the returned root.
        return ViewDataBinding.<CategorySelectBinding>inflateInternal(inflater, R.layout.category_select, null, false, component);
    }

    public static CategorySelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategorySelectBinding bind(@NonNull View view, @Nullable Object component) {
        // Gives back the binding of a view already inflated from category_select.
        return (CategorySelectBinding)bind(component, view, R.layout.category_select);
    }
}
