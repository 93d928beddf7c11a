/*
 * Abstract binding base for a list screen, holding two buttons, two RecyclerViews, a root
 * ConstraintLayout, a title, a close icon and four bindings of included layouts as public final
 * fields. The constructor stores each argument once, and its parameter order differs from the
 * field order.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.binding3.ButtonContainerBaseBinding;
import app.binding3.EmptyStateBaseBinding;
import app.binding3.ImageLayoutBinding;

/**
 * Ten views and the close icon can be reached from this binding.
 */
public abstract class SectionListBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
     /**
      * actionBar, navigationBar, summaryView and progressOverlay are bindings rather than views,
      * so their views are reached through those bindings' own fields.
      */
     public final EmptyStateBaseBinding actionBar;
     public final RecyclerView listView;
     public final MaterialButton secondaryButton;
     public final ButtonContainerBaseBinding navigationBar;
     public final RecyclerView secondList;
     public final OptionBinding summaryView;
     public final ConstraintLayout rootLayout;
     public final TextView titleText;
     public final ImageLayoutBinding progressOverlay;
     public final ImageView closeIcon;

    /**
     * closeIcon is the second parameter though it is assigned last; subclasses must pass arguments
     * in this parameter order, and the two MaterialButton and two RecyclerView parameters could be
     * swapped without a compile error.
     */
    protected SectionListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton primaryButton
        , ImageView closeIcon
        , EmptyStateBaseBinding actionBar
        , RecyclerView listView
        , MaterialButton secondaryButton
        , ButtonContainerBaseBinding navigationBar
        , RecyclerView secondList
        , OptionBinding summaryView
        , ConstraintLayout rootLayout
        , TextView titleText
        , ImageLayoutBinding progressOverlay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.actionBar = actionBar;
        this.listView = listView;
        this.secondaryButton = secondaryButton;
        this.navigationBar = navigationBar;
        this.secondList = secondList;
        this.summaryView = summaryView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.progressOverlay = progressOverlay;
        this.closeIcon = closeIcon;
    }
}
