/*
 * Provides inflate and bind entry points for the skill_academy_key_highlights_items layout on top
 * of CourseDetailPointerBinding, whose constructor does all the view lookup for the root passed
 * here. Overloads without a component fetch the library default and forward, so each path ends in
 * inflateInternal or bind with this layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

/**
 * Binding of the layout skill_academy_key_highlights_items: its views found by id.
 */
public class CalveDexKeyHighlightsItems extends app.binding.CourseDetailPointerBinding {

    public CalveDexKeyHighlightsItems(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All view mapping happens in the parent constructor; this class adds no fields or state.
        super(bindingComponent, root);
    }

    @NonNull
    public static CalveDexKeyHighlightsItems inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CalveDexKeyHighlightsItems inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic argument fixes the return type; the library creates the binding it has for
        // this layout id.
        return ViewDataBinding.<CalveDexKeyHighlightsItems>inflateInternal(inflater, R.layout.skill_academy_key_highlights_items, root, attachToRoot, component);
    }

    @NonNull
    public static CalveDexKeyHighlightsItems inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CalveDexKeyHighlightsItems inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CalveDexKeyHighlightsItems>inflateInternal(inflater, R.layout.skill_academy_key_highlights_items, null, false, component);
    }

    public static CalveDexKeyHighlightsItems bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil, so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalveDexKeyHighlightsItems bind(@NonNull View view, @Nullable Object component) {
        return (CalveDexKeyHighlightsItems)bind(component, view, R.layout.skill_academy_key_highlights_items);
    }
}
