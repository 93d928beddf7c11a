/*
 * Abstract binding that keeps the title text view and the NetworkCircularImageView as fields; the
 * ConstraintLayout argument is passed in but not stored, so callers reach the root through
 * ViewDataBinding's getRoot.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class ProfileImageBaseBinding extends ViewDataBinding {

    public final TextView titleTv;

    public final NetworkCircularImageView profileImage;

    protected ProfileImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , TextView titleTv
            , NetworkCircularImageView profileImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.profileImage = profileImage;
    }

    }
