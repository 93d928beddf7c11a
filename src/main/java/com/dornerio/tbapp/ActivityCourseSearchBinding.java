/*
 * The abstract binding type for the layout activity_course_search. It adds no views or variables,
 * only static factories. Each inflate method resolves the layout id and a binding component, and
 * ViewDataBinding.inflateInternal builds the binding. bind wraps a view that was already inflated
 * from this layout. The overloads without a component use DataBindingUtil's default one.
 */
package com.dornerio.tbapp;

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
 * Binding of the layout activity_course_search: its views and variables.
 */
public abstract class ActivityCourseSearchBinding extends ViewDataBinding {
    protected ActivityCourseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // _localFieldCount is the number of observable fields a concrete binding tracks, passed on
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attaching the result to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityCourseSearchBinding>inflateInternal(inflater, R.layout.activity_course_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attaching, the root has no layout params from a parent until the
        // caller adds it somewhere.
        return ViewDataBinding.<ActivityCourseSearchBinding>inflateInternal(inflater, R.layout.activity_course_search, null, false, component);
    }

    public static ActivityCourseSearchBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCourseSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_course_search.
        return (ActivityCourseSearchBinding)bind(component, view, R.layout.activity_course_search);
    }
}
