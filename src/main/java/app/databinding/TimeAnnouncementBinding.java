/*
 * Abstract holder for the announcement, read-more and time TextViews of an announcement layout,
 * each set once by a subclass constructor and exposed as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TimeAnnouncementBinding extends ViewDataBinding {

    public final TextView announcementTv;

    public final TextView readMoreTv;

    public final TextView timeTv;

    protected TimeAnnouncementBinding(Object bindingComponent, View root, int localFieldCount, TextView announcementTv, TextView readMoreTv, TextView timeTv) {
        super(bindingComponent, root, localFieldCount);
        this.announcementTv = announcementTv;
        this.readMoreTv = readMoreTv;
        this.timeTv = timeTv;
    }
}
