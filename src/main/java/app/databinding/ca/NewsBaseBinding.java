/*
 * Declares the abstract ViewDataBinding base that NewsCardBinding extends. Its constructor takes
 * the component, root, observed-field count and twenty-four views in a fixed order. It forwards
 * the first three to ViewDataBinding and keeps only container as a public field, so that
 * LinearLayout is the one view reachable through this type.
 */
package app.databinding.ca;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ca_module.customViews.SmallWheelIndicator;

public abstract class NewsBaseBinding extends ViewDataBinding {

    /**
     * In NewsCardBinding this is bindings[0], the layout root, whose tag that subclass clears
     * after construction.
     */
    @NonNull
    public final LinearLayout container;

    protected NewsBaseBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount,
                              final RelativeLayout actionContainer, final RelativeLayout bookmarkButtonContainer,
                              final RelativeLayout cardActionContainer, final LinearLayout container,
                              final RelativeLayout dateContainer, final RelativeLayout imageContainer,
                              final RelativeLayout levelStartContainer, final ImageView newsBookmarkImg,
                              final ImageView newsCardBackgroundImage, final TextView newsCardDate,
                              final ImageView newsCardImage, final LinearLayout newsCardReadMore,
                              final TextView newsCardText, final TextView newsCardTitle,
                              final ConstraintLayout newsContainer, final ProgressBar newsProgressBar,
                              final SmallWheelIndicator newsProgressIndicator, final ImageView newsShareImage,
                              final RelativeLayout newsShareSwitch, final ImageView playTtsIv,
                              final LinearLayout saveDataLayout, final TextView savedText,
                              final ImageView stopTtsIv, final RelativeLayout ttsRl) {
        // Has to precede the field assignment; container is final, so it is set exactly once here.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
