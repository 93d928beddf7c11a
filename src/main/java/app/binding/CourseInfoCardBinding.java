/*
 * Types the item_program_child layout as a CourseCardBaseBinding2 and adds no fields of its own.
 * The constructor forwards twenty-four views unchanged to the superclass. The static inflate and
 * bind methods return the layout's binding, typed as this class. CourseInfoCardBindingImpl
 * supplies the views from its id map.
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
 * Binding of the layout item_program_child: its views and variables.
 */
public abstract class CourseInfoCardBinding extends CourseCardBaseBinding2 {
    /**
     * There are seven ImageView and seven TextView parameters, so two views of the same type
     * swapped in a call still compile but land in the wrong fields; the order must match id slots
     * 1 to 24 in the subclass.
     */
    protected CourseInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView avatarIv
            , android.widget.TextView classNameTv
            , android.widget.ImageView classRatingStarIv
            , android.widget.TextView classRatingTv
            , android.widget.ImageView classRupeeIv
            , android.widget.TextView classRupeeTv
            , androidx.constraintlayout.widget.ConstraintLayout clLayoutPriceDetails
            , android.widget.ImageView classRateCutIv
            , android.widget.TextView classRateCutTv
            , android.view.View divider
            , android.view.View dividerTop
            , com.google.android.material.button.MaterialButton ctaTv
            , android.widget.LinearLayout layoutRating
            , android.widget.LinearLayout llLayoutPriceDetails
            , android.widget.TextView oldPriceTv
            , android.widget.ImageView skillRatingStarIv
            , android.widget.LinearLayout skillRatingLayout
            , android.widget.TextView skillRatingTv
            , com.google.android.material.card.MaterialCardView courseCard
            , android.widget.LinearLayout itemTstLayout
            , android.widget.TextView tvSupportingText
            , androidx.constraintlayout.widget.ConstraintLayout flexBoxLayout
            , android.widget.ImageView courseLogoIv
            , android.widget.ImageView programLevelIv) {
        // Forwards every view to CourseCardBaseBinding2 in the order received, with no casts or
        // checks.
        super(_bindingComponent, _root, _localFieldCount
            , avatarIv
            , classNameTv
            , classRatingStarIv
            , classRatingTv
            , classRupeeIv
            , classRupeeTv
            , clLayoutPriceDetails
            , classRateCutIv
            , classRateCutTv
            , divider
            , dividerTop
            , ctaTv
            , layoutRating
            , llLayoutPriceDetails
            , oldPriceTv
            , skillRatingStarIv
            , skillRatingLayout
            , skillRatingTv
            , courseCard
            , itemTstLayout
            , tvSupportingText
            , flexBoxLayout
            , courseLogoIv
            , programLevelIv);
    }

    @NonNull
    public static CourseInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CourseInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_program_child and returns its binding, adding the view to
        // root only when attachToRoot is true.
        return ViewDataBinding.<CourseInfoCardBinding>inflateInternal(inflater, R.layout.item_program_child, root, attachToRoot, component);
    }

    @NonNull
    public static CourseInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CourseInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so attaching is left to the caller.
        return ViewDataBinding.<CourseInfoCardBinding>inflateInternal(inflater, R.layout.item_program_child, null, false, component);
    }

    public static CourseInfoCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CourseInfoCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an item_program_child view that is already inflated.
        return (CourseInfoCardBinding)bind(component, view, R.layout.item_program_child);
    }
}
