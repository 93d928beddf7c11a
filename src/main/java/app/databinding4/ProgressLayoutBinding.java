/*
 * Base binding that keeps eight views as public fields: an image, a content LinearLayout, a title,
 * three ProgressBars and two texts. Its constructor receives ten views, and subclasses have to
 * pass them in parameter order, since several share a type and a swapped pair would still compile.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
    public final android.widget.ImageView imageView;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ProgressBar secondProgressBar;
    public final android.widget.ProgressBar thirdProgressBar;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView footerText;

    protected ProgressLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout headerLayout
            , LinearLayout contentLayout
            , android.widget.ImageView imageView
            , LinearLayout footerLayout
            , android.widget.TextView titleText
            , android.widget.ProgressBar progressBar
            , android.widget.ProgressBar secondProgressBar
            , android.widget.ProgressBar thirdProgressBar
            , android.widget.TextView subtitleText
            , android.widget.TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        // imageView is the third argument, after headerLayout and contentLayout, though it is
        // assigned first.
        this.imageView = imageView;
        // contentLayout is assigned from the contentLayout argument, not from the footerLayout
        // argument.
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.secondProgressBar = secondProgressBar;
        this.thirdProgressBar = thirdProgressBar;
        // subtitleText and footerText are the last two TextView arguments in that order, and
        // titleText is the first.
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
