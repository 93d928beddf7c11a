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

    // The reattempt screen's header views under their layout ids: the action button, its text and
    // icon, and the title are the promotion button, the section filter text and icon and the
    // title; the drawer, language and back buttons come after them.
    public final Button promotionButton;
    public final TextView sectionFilterText;
    public final ImageView sectionFilterIcon;
    public final TextView titleText;
    public final ImageView drawerButton;
    public final ImageView languageButton;
    public final ImageView backArrow;

    protected ActionButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button actionButton
            , TextView actionTv
            , ImageView iconIv
            , TextView titleTv
            , ImageView drawerButton
            , ImageView languageButton
            , ImageView backArrow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.promotionButton = actionButton;
        this.sectionFilterText = actionTv;
        this.sectionFilterIcon = iconIv;
        this.titleText = titleTv;
        this.drawerButton = drawerButton;
        this.languageButton = languageButton;
        this.backArrow = backArrow;
    }

    }
