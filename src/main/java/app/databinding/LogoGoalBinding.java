/*
 * Abstract holder for a goal card's title text and logo image, both set once by a subclass
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class LogoGoalBinding extends ViewDataBinding {

    public final ImageView logoIv;

    public final MaterialTextView titleTv;

    /**
     * Takes a nextLinkIcon as well, but keeps only the title and the logo.
     */
    protected LogoGoalBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView title, ImageView logoImg, AppCompatImageView nextLinkIcon) {
        super(bindingComponent, root, localFieldCount);
        this.titleTv = title;
        this.logoIv = logoImg;
    }
}
