/*
 * Abstract binding that holds a layout's announcements RecyclerView and its indicator
 * LinearLayout. A subclass passes both views in after the ViewDataBinding base is built, and
 * callers read them through the public final fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AnnouncementsLayoutBinding extends ViewDataBinding {

    public final LinearLayout circleIndicatorLl;
    public final RecyclerView announcementsRv;

    protected AnnouncementsLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView announcementsRv
            , LinearLayout circleIndicatorLl) {
        super(bindingComponent, root, localFieldCount);
        this.announcementsRv = announcementsRv;
        this.circleIndicatorLl = circleIndicatorLl;
    }

}
