/*
 * Abstract data-binding holder that receives five views and exposes three TextViews and an
 * ImageView as final fields set once in the constructor.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTextImageBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView badgeText;

    /**
     * By position: courseNameTv goes to titleText, courseProgress to subtitleText, courseThumbnail
     * to iconImage and the fifth argument, timeLeftUnitTv, to badgeText.
     */
    protected BaseTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView courseNameTv, TextView courseProgress, ImageView courseThumbnail,
        TextView timeLeftTv, TextView timeLeftUnitTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = courseNameTv;
        this.subtitleText = courseProgress;
        this.iconImage = courseThumbnail;
        this.badgeText = timeLeftUnitTv;
        // Java allows a final field declared below the constructor to be assigned here; it must be
        // assigned exactly once before the constructor returns.
        this.ctaTv = courseProgress;
    }

    /** The call-to-action text of a section heading; the same view as subtitleText. */
    @NonNull
    public final TextView ctaTv;
}
