/*
 * Holds the views of a video card for subclasses. The constructor takes six views, keeps five of
 * them, and drops the ConstraintLayout. The card itself is kept in cardView; VideoCardBinding
 * passes its root view here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class VideoCardBaseBinding extends ViewDataBinding {

    public final ImageView playButtonImage;

    public final MaterialCardView cardView;

    public final TextView teacherNameText;

    public final ImageView thumbnailImage;

    public final TextView videoTitleText;

    /**
     * Nothing is checked for null; a null view is stored as is and fails only where a caller uses
     * that field.
     */
    protected VideoCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ConstraintLayout constraintlayout
        ,ImageView playBtnIv
        ,MaterialCardView cardview
        ,TextView teacherNameTv
        ,ImageView videoThumbnailIv
        ,TextView videoTitleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButtonImage = playBtnIv;
        this.cardView = cardview;
        this.teacherNameText = teacherNameTv;
        this.thumbnailImage = videoThumbnailIv;
        this.videoTitleText = videoTitleTv;
    }
}
