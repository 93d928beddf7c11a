/*
 * Holds the four views shared by its subclass bindings: a ConstraintLayout root layout, a next
 * image, and title and subtitle texts. A subclass locates them in its layout and passes them to
 * the protected constructor. The constructor forwards the binding component, the root view and the
 * count of observed local fields to ViewDataBinding, then stores the views in final public fields.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: TitleSubtitleBindingImpl.
 */
public abstract class TitleSubtitleBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.ImageView nextIv;

    @NonNull
    public final android.widget.TextView subtitleTv;

    @NonNull
    public final android.widget.TextView titleTv;

    protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            android.widget.ImageView nextIv,
            android.widget.TextView subtitleTv,
            android.widget.TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nextIv = nextIv;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }
}
