/*
 * Abstract data-binding holder for the fragment_course_demo layout that exposes the layout's
 * RecyclerView. Its static inflate helpers pass the layout to ViewDataBinding.inflateInternal and
 * cast the result back to this type.
 */
package app.course.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_course.R;

public abstract class BrireRixBinding extends ViewDataBinding {

	// views
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView recyclerView;

	protected BrireRixBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.view.View loadingItems
		, androidx.recyclerview.widget.RecyclerView recyclerView
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
	}
	@NonNull
	public static BrireRixBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, so it gives the same binding
        // as the four-argument form called with that component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
	@NonNull
	@Deprecated
	public static BrireRixBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding created for the inflated layout is not
        // a BrireRixBinding subclass.
        return (BrireRixBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_course_demo, root, attachToRoot, component);
    }
}
