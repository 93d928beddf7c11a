/*
 * Abstract binding for a card layout: the constructor receives thirteen views, passes the
 * component, root and observed-field count to ViewDataBinding, and stores only the eighth argument
 * as rootCard.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PracticeCardBaseBinding extends ViewDataBinding {

    /**
     * Set from the eighth constructor argument; the subclass clears its tag right after
     * construction, so it must be the layout's root view.
     */
    public final CardView rootCard;

    protected PracticeCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView accuracyScoreTv
            , TextView accuracyTv
            , ConstraintLayout bodyView
            , CardView icPracticeNumberCv
            , ImageView icPracticeNumberIv
            , TextView lastModuleNameTv
            , ProgressBar progressPb
            , CardView rootCard
            , TextView speedScoreTv
            , TextView speedTv
            , TextView subtitleTv
            , TextView titleTv
            , CardView topicCv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCard = rootCard;
    }

    }
