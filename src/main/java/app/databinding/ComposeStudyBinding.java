/*
 * Abstract binding base holding three views from an inflated layout: a LinearLayout container, a
 * ComposeView and a RecyclerView. A subclass locates the views and hands them to the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ComposeStudyBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final RecyclerView studyRecycler;


    /**
     * Stores the views in parameter order after passing the binding component, root view and local
     * field count up to ViewDataBinding.
     */
    protected ComposeStudyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , androidx.compose.ui.platform.ComposeView composeView
        , RecyclerView studyRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.composeView = composeView;
        this.studyRecycler = studyRecycler;
    }
}
