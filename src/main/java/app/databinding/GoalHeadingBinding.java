/*
 * Abstract holder that keeps the heading text, logo image and container layout of a goal heading
 * card, each set once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class GoalHeadingBinding extends ViewDataBinding {

    public final ConstraintLayout categoriesLayout;

    public final MaterialTextView headingTv;

    public final ImageView logoIv;

    /**
     * The nextLinkIcon argument is accepted but stored in no field.
     */
    protected GoalHeadingBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView heading, ImageView goalLogoImg, ConstraintLayout categoriesContainer, AppCompatImageView nextLinkIcon) {
        super(bindingComponent, root, localFieldCount);
        this.headingTv = heading;
        this.logoIv = goalLogoImg;
        this.categoriesLayout = categoriesContainer;
    }
}
