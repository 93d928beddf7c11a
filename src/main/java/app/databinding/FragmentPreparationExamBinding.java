/*
 * Gives typed access to the list and the empty-state container of fragment_preparation_exam. The
 * class is abstract. inflate and bind pass the layout id to ViewDataBinding, which builds a
 * binding of this type and hands the two views to this constructor. Callers then read only the
 * recyclerView and emptyView fields.
 */
package app.databinding;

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
 * Binding of the layout fragment_preparation_exam: its views and variables.
 */
public abstract class FragmentPreparationExamBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout emptyView;

    protected FragmentPreparationExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            android.widget.LinearLayout emptyView) {
        // The base class must be set up first; _localFieldCount tells it how many observed fields
        // to track. The two views are stored only after that.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @NonNull
    public static FragmentPreparationExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes on the default binding component that DataBindingUtil holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPreparationExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPreparationExamBinding>inflateInternal(inflater, R.layout.fragment_preparation_exam, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPreparationExamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPreparationExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return ViewDataBinding.<FragmentPreparationExamBinding>inflateInternal(inflater, R.layout.fragment_preparation_exam, null, false, component);
    }

    public static FragmentPreparationExamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPreparationExamBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must be the root of a
        // fragment_preparation_exam tree.
        return (FragmentPreparationExamBinding)bind(component, view, R.layout.fragment_preparation_exam);
    }
}
