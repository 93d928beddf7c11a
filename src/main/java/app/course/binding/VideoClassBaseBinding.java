/*
 * Abstract data-binding base that holds the views of a module row. Each view is assigned once in
 * the constructor, from the subclass that inflates the layout. Three fields alias others:
 * rootLayout is the same ConstraintLayout as UnpurchasedModuleItemBaseBinding, downloadStateLayout
 * is allItemsCl, and dividerView is contentLayout. A change made through either name therefore
 * reaches the one view. The listener and bundle values live in protected fields that the getters
 * here read, while their setters are left abstract for the concrete binding.
 */
package app.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: VideoClassItemBinding2.
 */
public abstract class VideoClassBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout UnpurchasedModuleItemBaseBinding;

    @NonNull
    public final android.view.View contentLayout;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.LinearLayout allItemsCl;

    @NonNull
    public final android.widget.ImageView reminderIcon;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout overlayView;

    @NonNull
    public final android.widget.TextView dateText;

    @NonNull
    public final android.widget.ImageView reminderIv;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final android.widget.TextView videoClassDateTv;

    @NonNull
    public final android.widget.TextView videoClassTitleTv;

    @Nullable
    protected app.course.module.UnpurchasedModuleClickListener mListener;

    @Nullable
    protected com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle mBundle;

    /** The root row and the download-state container under the names VideoClassItemBinding2 uses. */
    @NonNull
    protected final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    protected final android.widget.LinearLayout downloadStateLayout;

    /** The bottom divider row; the same view as contentLayout (bottom_divider in VideoClassItemBinding2). */
    @NonNull
    public final android.view.View dividerView;

    protected VideoClassBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout UnpurchasedModuleItemBaseBinding,
            android.view.View contentLayout,
            android.widget.TextView titleText,
            android.widget.LinearLayout allItemsCl,
            android.widget.ImageView reminderIcon,
            androidx.constraintlayout.widget.ConstraintLayout overlayView,
            android.widget.TextView dateText,
            android.widget.ImageView reminderIv,
            android.widget.TextView statusText,
            android.widget.TextView videoClassDateTv,
            android.widget.TextView videoClassTitleTv) {
        // The superclass takes the binding component, the root view and the count of observed
        // local fields. Every view field is then assigned from the arguments; none is looked up by
        // id here.
        super(_bindingComponent, _root, _localFieldCount);
        this.UnpurchasedModuleItemBaseBinding = UnpurchasedModuleItemBaseBinding;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.allItemsCl = allItemsCl;
        // The aliases take the same constructor arguments as their paired fields, and all are
        // final, so each pair always refers to one view object.
        this.rootLayout = UnpurchasedModuleItemBaseBinding;
        this.downloadStateLayout = allItemsCl;
        this.dividerView = contentLayout;
        this.reminderIcon = reminderIcon;
        this.overlayView = overlayView;
        this.dateText = dateText;
        this.reminderIv = reminderIv;
        this.statusText = statusText;
        this.videoClassDateTv = videoClassDateTv;
        this.videoClassTitleTv = videoClassTitleTv;
    }

    /**
     * Abstract, so the subclass decides how the listener is stored and when the views pick it up.
     * getListener reads mListener, so a subclass that never assigns it leaves the getter returning
     * null.
     */
    public abstract void setListener(@Nullable app.course.module.UnpurchasedModuleClickListener listener);

    @Nullable
    public app.course.module.UnpurchasedModuleClickListener getListener() {
        return mListener;
    }

    /**
     * Like setListener, this is left to the subclass; getBundle returns whatever mBundle holds,
     * null until something assigns it.
     */
    public abstract void setBundle(@Nullable com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle bundle);

    @Nullable
    public com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle getBundle() {
        return mBundle;
    }
}
