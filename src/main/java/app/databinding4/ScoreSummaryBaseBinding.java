/*
 * Abstract binding base for a score summary layout that stores five of its views as public final
 * fields after the ViewDataBinding constructor runs.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScoreSummaryBaseBinding extends ViewDataBinding {
    public final TextView scoreTitle;
    public final TextView scoreValue;
    public final TextView scoreSubtitle;
    public final ProgressBar scoreProgress;
    public final TextView scoreDetail;
    protected ScoreSummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView scoreTitle
        , ImageView scoreIcon
        , TextView scoreHeading
        , TextView scoreValue
        , ImageView scoreBadge
        , TextView scoreLabel
        , TextView scoreSubtitle
        , ProgressBar scoreProgress
        , TextView scoreMeta
        , ImageView scoreEndIcon
        , TextView scoreFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scoreTitle = scoreTitle;
        this.scoreValue = scoreValue;
        this.scoreSubtitle = scoreSubtitle;
        this.scoreProgress = scoreProgress;
        // scoreDetail holds the view passed as scoreMeta, the ninth argument, not scoreFooter.
        this.scoreDetail = scoreMeta;
    }

}
