/*
 * Inflates or attaches dashboard_item_new_your_targets through static factories that return this
 * abstract type, and exposes the layout's views under its own field names. The factories pass the
 * layout id to the data binding base class, which creates the concrete subclass; that subclass
 * calls the protected constructor with the views it found. The constructor keeps three TextViews,
 * two ImageViews, the student image circle view and the card. targetCard is the one field marked
 * nullable, so callers check it before use.
 */
package app.databinding5;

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
 * Binding of the layout dashboard_item_new_your_targets: its views and variables.
 */
public abstract class TargetCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView targetIv;

    @NonNull
    public final android.widget.TextView countText;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.ImageView moreIcon;

    @NonNull
    public final com.dornerio.tbapp.customviews.StudentsImgsCircleView studentImages;

    /** The card root of dashboard_item_new_your_targets (TargetCardBindingImpl2). */
    @Nullable
    public final com.google.android.material.card.MaterialCardView targetCard;

    /**
     * The views of dashboard_item_new_your_targets in its own order: the students-preparing text is
     * the count, the enroll info the status and the target name the title.
     */
    protected TargetCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout constraintlayout,
            android.widget.ImageView moreIv,
            com.dornerio.tbapp.customviews.StudentsImgsCircleView studentsIv,
            android.widget.TextView studentsPreparingTv,
            android.widget.TextView targetEnrollInfoTv,
            android.widget.ImageView targetIv,
            android.widget.TextView targetNameTv,
            com.google.android.material.card.MaterialCardView targetCard) {
        // Three of the arguments are TextViews, so a subclass that passes them out of order
        // compiles but shows text in the wrong view. The assignments below fix which parameter
        // feeds countText, statusText and titleText.
        super(_bindingComponent, _root, _localFieldCount);
        this.targetIv = targetIv;
        this.countText = studentsPreparingTv;
        this.statusText = targetEnrollInfoTv;
        this.titleText = targetNameTv;
        this.moreIcon = moreIv;
        this.studentImages = studentsIv;
        this.targetCard = targetCard;
    }

    @NonNull
    public static TargetCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, if any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TargetCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given, it supplies layout parameters for the inflated root; attachToRoot
        // decides whether the view is also added to it.
        return ViewDataBinding.<TargetCardBinding>inflateInternal(inflater, R.layout.dashboard_item_new_your_targets, root, attachToRoot, component);
    }

    @NonNull
    public static TargetCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TargetCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the view comes back detached, and its root's layout parameters
        // are not resolved against a container.
        return ViewDataBinding.<TargetCardBinding>inflateInternal(inflater, R.layout.dashboard_item_new_your_targets, null, false, component);
    }

    public static TargetCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TargetCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return (TargetCardBinding)bind(component, view, R.layout.dashboard_item_new_your_targets);
    }
}
