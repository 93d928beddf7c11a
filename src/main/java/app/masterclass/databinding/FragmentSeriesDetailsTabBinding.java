/*
 * Gives typed access to the views of the fragment_series_details_tab layout and inflates or binds
 * that layout. Those views are an enroll area with its label and progress bar, a recycler, a
 * shimmer placeholder and the binding of an included card. The class is abstract, so
 * inflateInternal and bind in ViewDataBinding look up the concrete binding for the layout id, and
 * that binding finds the views and hands them to the protected constructor. Each overload without
 * a component passes DataBindingUtil.getDefaultComponent() on to its deprecated twin, so every
 * path ends at the same layout id.
 */
package app.masterclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.masterclass.R;

/**
 * Binding of the layout fragment_series_details_tab: its views and variables.
 */
public abstract class FragmentSeriesDetailsTabBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View linearEnroll;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    /**
     * A binding, not a View: the included card's own views are reached through it.
     */
    @NonNull
    public final TitleCardBaseBinding layoutNoData;

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLesson;

    @NonNull
    public final android.widget.TextView tvEnroll;

    @NonNull
    public final android.widget.ProgressBar enrollProgress;

    /**
     * _localFieldCount is how many observable fields the concrete binding watches; ViewDataBinding
     * sizes its field listeners by it.
     */
    protected FragmentSeriesDetailsTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View linearEnroll,
            androidx.recyclerview.widget.RecyclerView recycler,
            TitleCardBaseBinding layoutNoData,
            com.facebook.shimmer.ShimmerFrameLayout shimmerLesson,
            android.widget.TextView tvEnroll,
            android.widget.ProgressBar enrollProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearEnroll = linearEnroll;
        this.recycler = recycler;
        this.layoutNoData = layoutNoData;
        this.shimmerLesson = shimmerLesson;
        this.tvEnroll = tvEnroll;
        this.enrollProgress = enrollProgress;
    }

    @NonNull
    public static FragmentSeriesDetailsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Unless attachToRoot is true, root only lends layout parameters; component reaches any
     * binding adapters that ask for one.
     */
    @NonNull
    @Deprecated
    public static FragmentSeriesDetailsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSeriesDetailsTabBinding>inflateInternal(inflater, R.layout.fragment_series_details_tab, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSeriesDetailsTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the root view has no parent layout
     * parameters until the caller adds it.
     */
    @NonNull
    @Deprecated
    public static FragmentSeriesDetailsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSeriesDetailsTabBinding>inflateInternal(inflater, R.layout.fragment_series_details_tab, null, false, component);
    }

    public static FragmentSeriesDetailsTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated fragment_series_details_tab, as the binding is
     * looked up by that layout id and cast to this type.
     */
    @Deprecated
    public static FragmentSeriesDetailsTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSeriesDetailsTabBinding)bind(component, view, R.layout.fragment_series_details_tab);
    }
}
