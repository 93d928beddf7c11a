/*
 * Abstract holder for a program-feature card's views: three ConstraintLayouts, a MaterialCardView,
 * an ImageView and a TextView. A concrete subclass maps them from its layout and passes them in
 * order through the protected constructor. That constructor stores each one in a public final
 * field for callers to populate.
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
 * Base of the bindings that share these views: ProgramFeaturesBinding.
 */
public abstract class FeatureCardBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomProgramInfoCl;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout imageViewContainer;

    @NonNull
    public final com.google.android.material.card.MaterialCardView jobDetailImageContainerCv;

    @NonNull
    public final android.widget.ImageView programFeaturesIv;

    @NonNull
    public final android.widget.TextView programFeaturesTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout programFeaturesUpperCl;

    /**
     * Parameters follow the field order; three are ConstraintLayouts, so swapping them compiles
     * but attaches the wrong container to a field.
     */
    protected FeatureCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout bottomProgramInfoCl,
            androidx.constraintlayout.widget.ConstraintLayout imageViewContainer,
            com.google.android.material.card.MaterialCardView jobDetailImageContainerCv,
            android.widget.ImageView programFeaturesIv,
            android.widget.TextView programFeaturesTv,
            androidx.constraintlayout.widget.ConstraintLayout programFeaturesUpperCl) {
        // The local field count is forwarded unchanged for ViewDataBinding's observable-field
        // tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomProgramInfoCl = bottomProgramInfoCl;
        this.imageViewContainer = imageViewContainer;
        this.jobDetailImageContainerCv = jobDetailImageContainerCv;
        this.programFeaturesIv = programFeaturesIv;
        this.programFeaturesTv = programFeaturesTv;
        this.programFeaturesUpperCl = programFeaturesUpperCl;
    }
}
