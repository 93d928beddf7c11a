/*
 * Abstract base binding for a live-panel card that publishes twelve of its views as fields and
 * holds three variables: the panel data, the selected index and a LivePanelListener. Subclasses
 * implement the three setters, and the getters here return the stored fields directly. setListener
 * delegates to setViewModel and getListener reads mViewModel, so both names refer to one variable.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.network.api.LivePanelListener;

import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper;

public abstract class LivePanelBinding extends ViewDataBinding {

    public final View dividerView;
    public final LinearLayout container;
    public final TextView footerText;
    protected LivePanelDataWrapper mLivePanelData;
    public final TextView subtitleText;
    public final ImageView iconView;
    public final TextView countText;
    protected Integer mSelectedIndex;
    public final TextView titleText;
    public final TextView timeText;
    protected LivePanelListener mViewModel;
    public final TextView statusText;
    public final TextView liveStatusTv;
    public final View scholarshipTagInclude;
    public final TextView languageInfo;

    /**
     * bottomView is the only view accepted here that is not stored.
     */
    protected LivePanelBinding(final Object bindingComponent, final View root,
        final int localFieldCount, final TextView titleText, final TextView subtitleText, final TextView timeText,
        final TextView statusText, final TextView countText, final ImageView iconView, final View dividerView,
        final LinearLayout container, final TextView footerText, final View bottomView,
        final TextView liveStatusTv, final View scholarshipTagInclude, final TextView languageInfo) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.countText = countText;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.container = container;
        this.footerText = footerText;
        this.liveStatusTv = liveStatusTv;
        this.scholarshipTagInclude = scholarshipTagInclude;
        this.languageInfo = languageInfo;
    }

    public abstract void setLivePanelData(LivePanelDataWrapper p0);

    public abstract void setViewModel(LivePanelListener p0);

    public abstract void setSelectedIndex(Integer p0);

    /**
     * Holds null until a subclass's setter stores a value in mLivePanelData.
     */
    public LivePanelDataWrapper getLivePanelData() {
        return mLivePanelData;
    }

    /**
     * The index is a boxed Integer, so a caller has to handle null when no index has been stored
     * yet.
     */
    public Integer getSelectedIndex() {
        return mSelectedIndex;
    }

    /** The card's click listener: the same variable as viewModel. */
    public LivePanelListener getListener() {
        return mViewModel;
    }

    /**
     * Calling this goes through the subclass's setViewModel, so whatever that setter does on a new
     * listener also happens here.
     */
    public void setListener(LivePanelListener listener) {
        setViewModel(listener);
    }
}
