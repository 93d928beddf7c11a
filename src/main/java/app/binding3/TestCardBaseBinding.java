/*
 * Base binding for a test card that exposes its root layout, question-paper count and target title
 * texts, and two images as public fields. A subclass passes the views in the constructor's order.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TestCardBaseBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;
    public final TextView quesPaperCountTv;
    public final TextView targetTitleTv;
    public final AppCompatImageView testIconIv;
    public final AppCompatImageView goAheadButtonIv;

    protected TestCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , AppCompatImageView goAheadButton
        , TextView quesPaperCount
        , TextView targetTitle
        , AppCompatImageView testIconImage
        , TextView testsCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // Parameters without the Tv or Iv suffix are stored in suffixed fields; for example
        // goAheadButton goes to goAheadButtonIv and testIconImage to testIconIv.
        this.quesPaperCountTv = quesPaperCount;
        this.targetTitleTv = targetTitle;
        this.testIconIv = testIconImage;
        this.goAheadButtonIv = goAheadButton;
    }

}
