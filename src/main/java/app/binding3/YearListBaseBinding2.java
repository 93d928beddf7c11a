/*
 * Abstract binding that extends YearListBaseBinding, forwarding five views to it in a different
 * order from its own parameters (group, list, load-more text, toggle icon, year text) and also
 * keeping them in its own fields. The progress bar argument is neither stored nor forwarded.
 * Subclasses supply arguments in this class's order, and the reordering for the superclass happens
 * here.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class YearListBaseBinding2 extends YearListBaseBinding {

    public final TextView loadMoreTv;

    public final ImageView showHideIcon;

    public final Group viewMoreGroup;

    public final RecyclerView yearSublistRv;

    public final TextView yearTv;

    protected YearListBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView loadMoreTv
            , ProgressBar progressBar
            , ImageView showHideIcon
            , Group viewMoreGroup
            , RecyclerView yearSublistRv
            , TextView yearTv
    ) {
        super(_bindingComponent, _root, _localFieldCount, viewMoreGroup, yearSublistRv, loadMoreTv, showHideIcon, yearTv);
        this.loadMoreTv = loadMoreTv;
        this.showHideIcon = showHideIcon;
        this.viewMoreGroup = viewMoreGroup;
        this.yearSublistRv = yearSublistRv;
        this.yearTv = yearTv;
    }
}
