/*
 * Abstract data-binding holder that receives three views of an inflated layout and exposes the
 * date TextView as the final field dateText.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDateTimerBinding extends ViewDataBinding {

    @NonNull
    public final TextView dateText;

    /**
     * TimerItemBinding passes mapBindings slots 2, 3 and 1 here, in that order, so dateText is
     * slot 3.
     */
    protected BaseDateTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView courseTextTv, TextView dateTv, ImageView timerIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateTv;
    }
}
