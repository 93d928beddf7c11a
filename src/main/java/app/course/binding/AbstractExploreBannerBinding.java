/*
 * Holds the views of an explore banner layout as public final fields so callers can reach them
 * once the layout is inflated. It also declares setModel for a subclass to take the banner's
 * model. The constructor hands the component, root view and count to ViewDataBinding, then stores
 * the four views it receives.
 */
package app.course.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel;

public abstract class AbstractExploreBannerBinding extends ViewDataBinding {

    /**
     * Implementations decide what, if anything, the model changes on screen; this class keeps no
     * copy of it.
     */
    public abstract void setModel(StyleableViewModel styleableViewModel);

    public final ConstraintLayout courseLayout;
    public final MaterialCardView banner;
    public final MaterialButton exploreButton;
    public final ImageView bannerImage;

    protected AbstractExploreBannerBinding(Object component, View view, int count, ConstraintLayout layout, MaterialCardView banner, MaterialButton exploreButton, ImageView imageView) {
        super(component, view, count);
        this.courseLayout = layout;
        this.banner = banner;
        this.exploreButton = exploreButton;
        this.bannerImage = imageView;
    }
}
