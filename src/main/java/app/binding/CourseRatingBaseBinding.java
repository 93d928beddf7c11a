/*
 * Abstract holder for a rating row's views: two rating TextViews, three NetworkCircularImageView
 * pictures inside a LinearLayout, and a title TextView. A subclass maps these views from its
 * layout and passes them up through the protected constructor. That constructor stores each one
 * once in a public final field for callers to read and fill.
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
 * Base of the bindings that share these views: CourseRatingBinding.
 */
public abstract class CourseRatingBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView ratingTextTv;

    @NonNull
    public final android.widget.TextView ratingTv;

    @NonNull
    public final com.dornerio.tbapp.ui.NetworkCircularImageView studentsPicIv1;

    @NonNull
    public final com.dornerio.tbapp.ui.NetworkCircularImageView studentsPicIv2;

    @NonNull
    public final com.dornerio.tbapp.ui.NetworkCircularImageView studentsPicIv3;

    @NonNull
    public final android.widget.LinearLayout studentsPicRl;

    @NonNull
    public final android.widget.TextView title;

    /**
     * Parameters come in the same order as the fields; swapping two of the same type, such as the
     * picture views, still compiles but wires the wrong view to a field.
     */
    protected CourseRatingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView ratingTextTv,
            android.widget.TextView ratingTv,
            com.dornerio.tbapp.ui.NetworkCircularImageView studentsPicIv1,
            com.dornerio.tbapp.ui.NetworkCircularImageView studentsPicIv2,
            com.dornerio.tbapp.ui.NetworkCircularImageView studentsPicIv3,
            android.widget.LinearLayout studentsPicRl,
            android.widget.TextView title) {
        // The local field count is forwarded unchanged so that ViewDataBinding can size its
        // observable-field tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingTextTv = ratingTextTv;
        this.ratingTv = ratingTv;
        this.studentsPicIv1 = studentsPicIv1;
        this.studentsPicIv2 = studentsPicIv2;
        this.studentsPicIv3 = studentsPicIv3;
        this.studentsPicRl = studentsPicRl;
        this.title = title;
    }
}
