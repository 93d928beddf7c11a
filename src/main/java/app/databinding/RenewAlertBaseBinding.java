/*
 * Abstract binding base that exposes titleTv as a public final field. The constructor takes four
 * views in the order alertIv, renewBtn, subTitleTv, titleTv, so the three TextViews are told apart
 * only by position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RenewAlertBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleTv;

    protected RenewAlertBaseBinding(Object bindingComponent, View root, int localFieldCount, @NonNull ImageView alertIv,
        @NonNull TextView renewBtn, @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.titleTv = titleTv;
    }

}
