/*
 * Base binding for a report screen with an edit box, a send image, a scroll view, a list and three
 * included layouts for the error, no-network and progress states. A subclass maps the inflated
 * views and passes them to this constructor, which keeps them as public final fields for callers
 * to read.
 */
package app.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding4.ProgressLayoutBinding;

public abstract class AbstractReportBinding extends ViewDataBinding {

    // views
    public final EditText editBox;
    /**
     * Included layouts are held as their own binding objects rather than as views, so callers
     * reach the views inside them through these bindings.
     */
    public final EmptyStateBaseBinding includedEmptyStateError;
    public final ButtonContainerBaseBinding includedEmptyStateNoNetwork;
    public final ProgressLayoutBinding includedProgressBar;
    public final RecyclerView reportFragmentRv;
    public final ScrollView scrollView;
    public final ImageView sendIv;

    /**
     * The argument order here fixes how a subclass must pass its casted slots; swapping two
     * arguments of the same type would still compile but would bind the wrong view.
     */
    protected AbstractReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , View divider2
        , EditText editBox
        , EmptyStateBaseBinding includedEmptyStateError
        , ButtonContainerBaseBinding includedEmptyStateNoNetwork
        , ProgressLayoutBinding includedProgressBar
        , RecyclerView reportFragmentRv
        , ScrollView scrollView
        , TextView reportQuestionTitleTv
        , ImageView sendIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editBox = editBox;
        this.includedEmptyStateError = includedEmptyStateError;
        this.includedEmptyStateNoNetwork = includedEmptyStateNoNetwork;
        this.includedProgressBar = includedProgressBar;
        this.reportFragmentRv = reportFragmentRv;
        this.scrollView = scrollView;
        this.sendIv = sendIv;
    }

}
