/*
 * Keeps the three views shared by placement-feature bindings, two text views and a RecyclerView,
 * as public final fields. A subclass looks them up and hands them over once. This class adds no
 * factories, variables or rebinding logic.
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

/**
 * Base of the bindings that share these views: PlacementFeaturesBinding.
 */
public abstract class PlacementFeaturesBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView placementFeaturesSubtextTv;

    @NonNull
    public final android.widget.TextView placementFeaturesTv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView whyScholarshipRv;

    protected PlacementFeaturesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView placementFeaturesSubtextTv,
            android.widget.TextView placementFeaturesTv,
            androidx.recyclerview.widget.RecyclerView whyScholarshipRv) {
        // The base class is initialised before the views are stored, and it tracks
        // _localFieldCount observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.placementFeaturesSubtextTv = placementFeaturesSubtextTv;
        this.placementFeaturesTv = placementFeaturesTv;
        this.whyScholarshipRv = whyScholarshipRv;
    }
}
