package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base that exposes only actionButton. The text and icon views passed in are not kept.
 */
public abstract class ActionButtonBaseBinding extends ViewDataBinding {

    public final Button actionButton;

    protected ActionButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button actionButton
            , TextView actionTv
            , ImageView iconIv
            , TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    }
