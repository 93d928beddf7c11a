/*
 * Adds only static inflate and bind factories for item_test_analysis2_heading; view lookup, dirty
 * tracking and binding all come from the superclass. The constructor forwards its arguments, and
 * every factory passes this layout's id so the binding is created for the right layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

/**
 * Binding of the layout item_test_analysis2_heading: the heading's views, mapped by the layout's own
 * binding CutoffItemBindingImpl (as TitleTextBinding).
 */
public class ItemTestAnalysis2HeadingBinding extends app.databinding4.CutoffItemBindingImpl {

    /**
     * Forwards both arguments unchanged; no state of its own is set up here.
     */
    public ItemTestAnalysis2HeadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static ItemTestAnalysis2HeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestAnalysis2HeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_test_analysis2_heading under root, attaching only when attachToRoot is
        // true, and returns the binding as this class.
        return ViewDataBinding.<ItemTestAnalysis2HeadingBinding>inflateInternal(inflater, R.layout.item_test_analysis2_heading, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTestAnalysis2HeadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestAnalysis2HeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attachToRoot mean no parent layout params are applied.
        return ViewDataBinding.<ItemTestAnalysis2HeadingBinding>inflateInternal(inflater, R.layout.item_test_analysis2_heading, null, false, component);
    }

    public static ItemTestAnalysis2HeadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTestAnalysis2HeadingBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view under this layout id and returns it as this class.
        return (ItemTestAnalysis2HeadingBinding)bind(component, view, R.layout.item_test_analysis2_heading);
    }
}
