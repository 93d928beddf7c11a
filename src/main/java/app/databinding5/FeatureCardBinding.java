/*
 * Abstract binding for a feature card: a MaterialCardView holding an icon, a title and a subtitle.
 * The constructor stores free_feature_tv as the title, free_feature_2_tv as the subtitle,
 * free_feature_iv as the icon and the card itself as featureCard, so callers fill the card through
 * these fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class FeatureCardBinding extends ViewDataBinding {

    protected FeatureCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView freeFeature2Tv, ImageView freeFeatureIv, TextView freeFeatureTv,
            MaterialCardView uniqueFeatureCardCourse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.freeFeatureTitle = freeFeatureTv;
        this.freeFeatureIcon = freeFeatureIv;
        this.freeFeatureSubtitle = freeFeature2Tv;
        this.featureCard = uniqueFeatureCardCourse;
    }

    @NonNull
    public final TextView freeFeatureTitle;

    @NonNull
    public final ImageView freeFeatureIcon;

    @NonNull
    public final TextView freeFeatureSubtitle;

    @NonNull
    public final MaterialCardView featureCard;

}
