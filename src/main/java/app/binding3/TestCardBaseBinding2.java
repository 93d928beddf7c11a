/*
 * Abstract binding for a card row that stores four of its seven view arguments: the root
 * ConstraintLayout, the paper-count text, the icon and the title. The divider, the go-ahead image
 * and the tests-count text are received but not kept. Subclasses must pass the layout root first,
 * since it becomes rootLayout.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TestCardBaseBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final TextView quesPaperCountTv;

    public final AppCompatImageView testIconIv;

    public final TextView testTitleTv;

    protected TestCardBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , View divider
            , ImageView goAheadButtonIv
            , TextView quesPaperCountTv
            , AppCompatImageView testIconIv
            , TextView testTitleTv
            , TextView testsCountTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.quesPaperCountTv = quesPaperCountTv;
        this.testIconIv = testIconIv;
        this.testTitleTv = testTitleTv;
    }
}
