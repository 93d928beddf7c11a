/*
 * Abstract binding base for a prompt list layout that exposes closeIv, rootLayout and recyclerView
 * as public final fields. The constructor takes six views by position. The view passed as
 * container is the one stored as rootLayout, and PromptRecyclerBinding passes its slot-0 root
 * there, not the constraintLayout parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PromptRecyclerBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;

    protected PromptRecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount, @NonNull
            ImageView closeIv, @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout container,
        @NonNull TextView promptTv, @NonNull RecyclerView recyclerView, @NonNull View view2) {
        super(bindingComponent, root, localFieldCount);
        this.closeIv = closeIv;
        this.rootLayout = container;
        this.recyclerView = recyclerView;
    }

}
