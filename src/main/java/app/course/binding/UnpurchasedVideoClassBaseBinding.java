/*
 * Defines an abstract data-binding base for an unpurchased video-class row. Subclass constructors
 * pass ten views, eight of which are kept as public final fields. Subclass setters fill the
 * listener and bundle fields, and the subclass's click handling reads them.
 */
package app.course.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle;
import app.course.module.UnpurchasedModuleClickListener;

public abstract class UnpurchasedVideoClassBaseBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View bottomDivider;
    public final android.widget.LinearLayout downloadStateLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout itemCl;
    public final android.widget.TextView moduleTag;
    public final android.widget.ImageView reminderIv;
    public final android.widget.TextView videoClassDateTv;
    public final android.widget.TextView videoClassTitleTv;
    /**
     * Protected and mutable so that subclass setters can store the value and subclass click code
     * can read it back at tap time.
     */
    protected UnpurchasedModuleClickListener mListener;
    protected UnpurchasedCourseModuleListBundle mBundle;

    protected UnpurchasedVideoClassBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.view.View bottomDivider
        , android.widget.LinearLayout downloadStateLayout
        , android.widget.ImageView imageView7
        , androidx.constraintlayout.widget.ConstraintLayout itemCl
        , android.widget.TextView moduleTag
        , android.widget.ImageView reminderIv
        , android.widget.TextView typeText
        , android.widget.TextView videoClassDateTv
        , android.widget.TextView videoClassTitleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.bottomDivider = bottomDivider;
        this.downloadStateLayout = downloadStateLayout;
        this.itemCl = itemCl;
        this.moduleTag = moduleTag;
        this.reminderIv = reminderIv;
        this.videoClassDateTv = videoClassDateTv;
        this.videoClassTitleTv = videoClassTitleTv;
    }

    /**
     * Each subclass stores the bundle and marks it dirty in its own flag scheme.
     */
    public abstract void setBundle(UnpurchasedCourseModuleListBundle Bundle);

}
