/*
 * Wraps the quick-stats card layout in a typed binding. The constructor passes the component and
 * root view straight to CutoffTableBinding. The static helpers either inflate the layout by its id
 * or attach to a view that is already inflated. Each shorter overload fills in DataBindingUtil's
 * default component and forwards to the deprecated overload that takes the component explicitly.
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
 * Binding of the layout item_test_analysis_single_attempt_quick_stats: the quick-stats card's views,
 * mapped by the layout's own binding CutoffTableBinding (as TestAnalysisCompareBinding).
 */
public class ItemTestAnalysisSingleAttemptQuickStatsBinding extends app.databinding4.CutoffTableBinding {

    /**
     * Adds no fields and does no view lookup of its own, so whatever views this binding exposes
     * are set up by the superclass constructor.
     */
    public ItemTestAnalysisSingleAttemptQuickStatsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static ItemTestAnalysisSingleAttemptQuickStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Using the default component gives the same result as calling the four-argument overload
        // with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestAnalysisSingleAttemptQuickStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id under root, attaching only when attachToRoot is
        // true, and returns the binding made for the inflated views.
        return ViewDataBinding.<ItemTestAnalysisSingleAttemptQuickStatsBinding>inflateInternal(inflater, R.layout.item_test_analysis_single_attempt_quick_stats, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTestAnalysisSingleAttemptQuickStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestAnalysisSingleAttemptQuickStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attach set to false, the inflated view gets no layout params from a
        // parent, and the caller must add it to a container.
        return ViewDataBinding.<ItemTestAnalysisSingleAttemptQuickStatsBinding>inflateInternal(inflater, R.layout.item_test_analysis_single_attempt_quick_stats, null, false, component);
    }

    public static ItemTestAnalysisSingleAttemptQuickStatsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTestAnalysisSingleAttemptQuickStatsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding found for this layout id is this class, so the view
        // passed in must be the root of this layout.
        return (ItemTestAnalysisSingleAttemptQuickStatsBinding)bind(component, view, R.layout.item_test_analysis_single_attempt_quick_stats);
    }
}
