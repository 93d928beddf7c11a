/*
 * Abstract base binding for a question statistics panel that publishes the four count text views
 * and their ConstraintLayout, and holds the CytaNoQuestionsStats shown in them, which subclasses
 * set through setStats. The label views, the includes and the divider are accepted only so that
 * the constructor keeps its positional order, and they are not stored.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats;

public abstract class PracticeStatsBinding extends ViewDataBinding {

    public final TextView correctTv;
    public final TextView incorrectTv;
    protected CytaNoQuestionsStats stats;
    public final ConstraintLayout rootLayout;
    public final TextView partialCorrectTv;
    public final TextView skippedTv;

    /**
     * Thirteen views arrive by position, so the argument order in a subclass has to match this
     * list exactly.
     */
    protected PracticeStatsBinding(final Object bindingComponent, final View root,
        final int localFieldCount, final TextView correctTv, final TextView correctLabelTv, final View include5,
        final View include6, final View include7, final TextView incorrectTv, final TextView incorrectLabelTv, final TextView partialCorrectTv,
        final TextView partialCorrectLabelTv, final TextView skippedTv, final TextView skippedLabelTv, final ConstraintLayout rootLayout,
        final View verticalDivider) {
        super(bindingComponent, root, localFieldCount);
        this.correctTv = correctTv;
        this.incorrectTv = incorrectTv;
        this.partialCorrectTv = partialCorrectTv;
        this.rootLayout = rootLayout;
        this.skippedTv = skippedTv;
    }

    public abstract void setStats(CytaNoQuestionsStats p0);
}
