/*
 * Abstract binding for an avatar row. It holds a circular network image view plus a title and a
 * subtitle TextView. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores each view in its public final field.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class AvatarBinding extends ViewDataBinding {

    public final TextView titleTv;
    public final NetworkCircularImageView topperAvatar;
    public final TextView subTitle;

    protected AvatarBinding(Object bindingComponent, View root, int localFieldCount
            , NetworkCircularImageView topperAvatar
            , TextView titleTv
            , TextView subTitle) {
        super(bindingComponent, root, localFieldCount);
        this.titleTv = titleTv;
        this.topperAvatar = topperAvatar;
        this.subTitle = subTitle;
    }

}
