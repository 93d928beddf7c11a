/*
 * Maps the views of item_view_more, the title TextView in slot 1 and the view-more view in slot 2,
 * and passes them to the TwoTextBinding5 constructor. The file defines no dirty flags, variables
 * or binding pass; it adds only view mapping and the static inflate and bind overloads.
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
 * Binding of the layout item_view_more: its title and view-more views, as TwoTextBinding5 names them.
 */
public class SearchTypeHeaderBinding extends TwoTextBinding5 {
    /**
     * Initialized at its declaration, so the static block below can fill it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here must match the casts in the private constructor.
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.view_more_tv, 2);
    }

    public SearchTypeHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 plus the two id'd views. No layouts are included, so the
        // includes argument is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SearchTypeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1; swapping them would put the title where the view-more
        // view is expected.
        super(bindingComponent, root, (View) bindings[2], (android.widget.TextView) bindings[1]);
    }

    @NonNull
    public static SearchTypeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchTypeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_view_more under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<SearchTypeHeaderBinding>inflateInternal(inflater, R.layout.item_view_more, root, attachToRoot, component);
    }

    @NonNull
    public static SearchTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchTypeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false returns the view unattached.
        return ViewDataBinding.<SearchTypeHeaderBinding>inflateInternal(inflater, R.layout.item_view_more, null, false, component);
    }

    public static SearchTypeHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchTypeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of item_view_more.
        return (SearchTypeHeaderBinding)bind(component, view, R.layout.item_view_more);
    }
}
