/*
 * Abstract holder of a card layout's ten views for its binding subclass: an image card and its
 * main image, bookmark and menu icons, title, subtitle and link title texts, a progress bar, a
 * bottom ConstraintLayout and the root CardView. The constructor stores each view passed to it in
 * a final field marked non-null, so code using the binding reaches every view by name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: LinkCardBinding.
 */
public abstract class HorizontalCardBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bookmarkIv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomCl;

    @NonNull
    public final android.widget.TextView linkTitleTv;

    @NonNull
    public final androidx.cardview.widget.CardView mainImageCv;

    @NonNull
    public final android.widget.ImageView mainIv;

    @NonNull
    public final android.widget.ImageView menuIv;

    @NonNull
    public final android.widget.ProgressBar progressPb;

    @NonNull
    public final androidx.cardview.widget.CardView rootLayout;

    @NonNull
    public final android.widget.TextView subTitleTv;

    @NonNull
    public final android.widget.TextView titleTv;

    /**
     * A subclass must pass its mapped views in exactly this parameter order. Two CardViews, three
     * ImageViews and three TextViews share types, so a swapped pair still compiles and puts a view
     * in the wrong field.
     */
    protected HorizontalCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView bookmarkIv,
            androidx.constraintlayout.widget.ConstraintLayout bottomCl,
            android.widget.TextView linkTitleTv,
            androidx.cardview.widget.CardView mainImageCv,
            android.widget.ImageView mainIv,
            android.widget.ImageView menuIv,
            android.widget.ProgressBar progressPb,
            androidx.cardview.widget.CardView rootLayout,
            android.widget.TextView subTitleTv,
            android.widget.TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkIv = bookmarkIv;
        this.bottomCl = bottomCl;
        this.linkTitleTv = linkTitleTv;
        this.mainImageCv = mainImageCv;
        this.mainIv = mainIv;
        this.menuIv = menuIv;
        this.progressPb = progressPb;
        this.rootLayout = rootLayout;
        this.subTitleTv = subTitleTv;
        this.titleTv = titleTv;
    }
}
