/*
 * Abstract holder for the views of a card item layout: image, title, subtitle, progress bar,
 * divider, group title, bookmark and menu icons. A subclass finds and casts each view, then passes
 * them to the protected constructor. The constructor stores them in public final fields that never
 * change afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {


    // views
    public final ImageView mainIv;
    public final View dividerView;
    public final TextView groupTitleTv;
    public final ImageView bookmarkIv;
    public final ImageView menuIv;
    public final ProgressBar progressPb;
    public final CardView mainImageCv;
    public final TextView subTitleTv;
    public final TextView titleTv;

    /**
     * Views arrive by position, and their order differs from the field order, so a subclass must
     * follow this parameter list exactly. The first three arguments go straight to
     * ViewDataBinding.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView mainIv
        ,View dividerView
        ,TextView groupTitleTv
        ,CardView cardView
        ,ImageView bookmarkIv
        ,ImageView menuIv
        ,ConstraintLayout progressCl
        ,ProgressBar progressPb
        ,CardView mainImageCv
        ,TextView subTitleTv
        ,TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainIv = mainIv;
        this.dividerView = dividerView;
        this.groupTitleTv = groupTitleTv;
        this.bookmarkIv = bookmarkIv;
        this.menuIv = menuIv;
        this.progressPb = progressPb;
        this.mainImageCv = mainImageCv;
        this.subTitleTv = subTitleTv;
        this.titleTv = titleTv;
    }

}
