/*
 * Holds the views of a course card layout for subclasses to populate. The constructor receives 24
 * views and passes only the component, root and local field count to ViewDataBinding. It keeps 16
 * of the views in public final fields and drops the other eight. Field names do not follow
 * parameter names, so the constructor's assignments are the only record of which view each field
 * holds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CourseCardBaseBinding2 extends ViewDataBinding {

    public final ImageView avatarImage;

    public final ImageView badgeIcon;

    public final TextView badgeText;

    public final LinearLayout footerLayout;

    public final View dividerView;

    public final TextView ctaText;

    public final TextView discountText;

    public final ImageView discountIcon;

    public final TextView nameText;

    public final TextView priceText;

    public final ImageView priceIcon;

    public final TextView ratingText;

    public final ImageView ratingIcon;

    public final TextView subtitleText;

    /**
     * Parameter order is the contract with subclasses: reordering two parameters of the same type
     * still compiles but wires the wrong views.
     */
    protected CourseCardBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView avatarIv
        ,TextView classNameTv
        ,ImageView classRatingStarIv
        ,TextView classRatingTv
        ,ImageView classRupeeIv
        ,TextView classRupeeTv
        ,ConstraintLayout clLayoutPriceDetails
        ,ImageView classRateCutIv
        ,TextView classRateCutTv
        ,View divider
        ,View dividerTop
        ,MaterialButton ctaTv
        ,LinearLayout layoutRating
        ,LinearLayout llLayoutPriceDetails
        ,TextView oldPriceTv
        ,ImageView skillRatingStarIv
        ,LinearLayout skillRatingLayout
        ,TextView skillRatingTv
        ,MaterialCardView courseCard
        ,LinearLayout itemTstLayout
        ,TextView tvSupportingText
        ,ConstraintLayout flexBoxLayout
        ,ImageView courseLogoIv
        ,ImageView programLevelIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarIv;
        this.badgeIcon = skillRatingStarIv;
        this.badgeText = skillRatingTv;
        this.footerLayout = itemTstLayout;
        this.dividerView = dividerTop;
        this.ctaText = oldPriceTv;
        this.discountText = classRateCutTv;
        this.discountIcon = classRateCutIv;
        this.nameText = classNameTv;
        this.priceText = classRupeeTv;
        this.priceIcon = classRupeeIv;
        this.ratingText = classRatingTv;
        this.ratingIcon = classRatingStarIv;
        this.subtitleText = tvSupportingText;
        // These two fields are declared below the constructor, which Java allows; as final
        // instance fields they must still be assigned exactly once before the constructor ends, or
        // the class does not compile.
        this.courseLogoIV = courseLogoIv;
        this.programLevelIv = programLevelIv;
    }

    /** The programme's logo and the image of its level. */
    public final ImageView courseLogoIV;

    public final ImageView programLevelIv;
}
