/*
 * Keeps a row's views as final fields: the subclass finds them in its layout and hands them to the
 * constructor, which stores each one. Screens then reach the row's texts, icons, divider and inner
 * layout without searching by id.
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

/**
 * Base of the bindings that share these views: QuizItemBinding.
 */
public abstract class ImageTextBinding4 extends ViewDataBinding {
    /** The row's root (QuizItemBinding keeps it as rootLayout17), which the row's tap is set on. */
    @NonNull
    public final android.view.View rootLayout;

    @NonNull
    public final android.view.View bottomDivider;

    @NonNull
    public final android.widget.ImageView imageView7;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemCl;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView quizTitleTv;

    @NonNull
    public final android.widget.ImageView seenIv;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView typeText;

    /**
     * The parameters follow a different order from the field declarations. A subclass must pass
     * them in this order, because swapping two TextViews or two ImageViews would still compile but
     * bind the wrong view.
     */
    protected ImageTextBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View bottomDivider,
            android.widget.ImageView imageView7,
            androidx.constraintlayout.widget.ConstraintLayout itemCl,
            android.widget.TextView titleText,
            android.widget.TextView quizTitleTv,
            android.widget.ImageView seenIv,
            android.widget.TextView title,
            android.widget.TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        // The root is not a separate argument. It is the same _root passed to ViewDataBinding, so
        // rootLayout and the binding's root are one view.
        this.rootLayout = _root;
        this.bottomDivider = bottomDivider;
        this.imageView7 = imageView7;
        this.itemCl = itemCl;
        this.titleText = titleText;
        this.quizTitleTv = quizTitleTv;
        this.seenIv = seenIv;
        this.title = title;
        this.typeText = typeText;
    }
}
