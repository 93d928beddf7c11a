/*
 * Binds a list screen: a title, a progress bar, an empty-state layout, an outer container and the
 * RecyclerView that holds the items. The constructor receives thirteen views after the root and
 * field id and keeps five of them, mostly under names that differ from the parameters.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding extends ViewDataBinding {
    
    public final TextView listTitle;
    public final ProgressBar listProgress;
    public final ConstraintLayout listEmptyView;
    public final ConstraintLayout listContainer;
    public final RecyclerView listRecycler;
    
    protected ListLayoutBinding(Object _bindingComponent, View root, int localFieldId, TextView listTitle,
                                LinearLayout listHead, LinearLayout listFooter, TextView headTitle,
                                ProgressBar listProgress, TextView listMessageTv, ConstraintLayout listLimitCl,
                                ConstraintLayout listEmpty, LinearLayout ll1, LinearLayout ll2, LinearLayout ll12,
                                ConstraintLayout listLayoutLayout, RecyclerView listRecycler) {
        
        super(_bindingComponent, root, localFieldId);
        
        // The listTitle field takes headTitle, not the parameter also named listTitle.
        // listEmptyView takes listEmpty, and listContainer takes listLayoutLayout. Keep these
        // pairings in mind before reordering or renaming parameters.
        this.listTitle = headTitle;
        this.listProgress = listProgress;
        this.listEmptyView = listEmpty;
        this.listContainer = listLayoutLayout;
        this.listRecycler = listRecycler;
    }

}
