/*
 * Wraps scholarship_test_detail: a RecyclerView, an icon and the included not-found layout, all
 * mapped once in the constructor. The included binding is registered as contained, and each
 * lifecycle call is forwarded to it. invalidateAll marks both bindings dirty, executeBindings
 * clears this flag and then flushes the child, and hasPendingBindings is true while either has
 * work. Only the dirty flag and the child are touched, since no expressions are bound.
 */
package app.scholarship.binding;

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
 * Binding of the layout scholarship_test_detail: its views found by id.
 */
public class ScholarshipTestDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The empty state (include_test_not_found) is an included layout at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Group 0 places the include under the root view, and the name, slot and layout id arrays
        // line up by position.
        sIncludes.setIncludes(0, new String[]{"scholarship_test_not_found"}, new int[]{3},
            new int[]{R.layout.scholarship_test_not_found});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views use slots 1 and 2; slot 0 is the root and slot 3 is the include.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.iconTypeImageView, 2);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ImageView iconTypeImageView;
    @NonNull
    public final ScholarshipTestNotFoundBinding includeTestNotFound;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    public ScholarshipTestDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the root, the two ids and the one include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ScholarshipTestDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.iconTypeImageView = (android.widget.ImageView) bindings[2];
        // Unlike the plain views, this slot holds the child binding that mapBindings created for
        // the include.
        this.includeTestNotFound = (ScholarshipTestNotFoundBinding) bindings[3];
        // Registering the child lets it share this binding's lifecycle owner and be treated as
        // part of it.
        setContainedBinding(this.includeTestNotFound);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's mapping tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so a full rebind here also refreshes the include.
        includeTestNotFound.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include counts as pending here, so callers waiting on this binding also wait
        // for the child.
        if (includeTestNotFound.hasPendingBindings()) {
            return true;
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
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings right away rather than leaving them for its own
        // frame.
        executeBindingsOn(includeTestNotFound);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no variables here, so every id returns true and the value is dropped.
            return variableSet;
    }

    @NonNull
    public static ScholarshipTestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScholarshipTestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ScholarshipTestDetailBinding>inflateInternal(inflater, R.layout.scholarship_test_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ScholarshipTestDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScholarshipTestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller places the root.
        return ViewDataBinding.<ScholarshipTestDetailBinding>inflateInternal(inflater, R.layout.scholarship_test_detail, null, false, component);
    }

    public static ScholarshipTestDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScholarshipTestDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The scholarship_test_detail layout id keys the lookup behind this cast.
        return (ScholarshipTestDetailBinding)bind(component, view, R.layout.scholarship_test_detail);
    }
}
