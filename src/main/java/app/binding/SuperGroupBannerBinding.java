/*
 * Abstract base for the super group banner card: it keeps five of its seven constructor views in
 * public final fields and offers static inflate methods. Both inflate overloads go through
 * ViewDataBinding.inflateInternal with the super_group_banner_card_item layout and cast the result
 * to this type; a subclass supplies the located views through the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public abstract class SuperGroupBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final ImageView clockIcon;
    @NonNull
    public final LinearLayout timerContainer;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final TextView timerTime;

    protected SuperGroupBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
         TextView altText, ImageView bannerImageIv, ImageView clockIconIv,
         FrameLayout imageContainer, LinearLayout timerContainerLl, TextView timerTextTv, TextView timerTimeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        // altText and imageContainer are passed in but stored in no field; only the banner image,
        // clock icon, timer container and the two timer texts are kept.
        this.bannerImage = bannerImageIv;
        this.clockIcon = clockIconIv;
        this.timerContainer = timerContainerLl;
        this.timerText = timerTextTv;
        this.timerTime = timerTimeTv;
    }
    /**
     * Uses DataBindingUtil.getDefaultComponent() as the binding component and delegates to the
     * four-argument overload.
     */
    @NonNull
    public static SuperGroupBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts an explicit binding component; attachToRoot decides whether the inflated view is
     * added to root.
     */
    @NonNull
    @Deprecated
    public static SuperGroupBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast to SuperGroupBannerBinding relies on inflateInternal returning a binding for
        // this layout.
        return (SuperGroupBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.super_group_banner_card_item, root, attachToRoot, component);
    }
}
