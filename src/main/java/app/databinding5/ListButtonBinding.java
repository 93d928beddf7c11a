/*
 * Abstract binding for a screen built from a RecyclerView, a MaterialButton and four included
 * layouts, each exposed as its own binding object. The constructor maps the layout names to
 * shorter ones: headerTabs becomes tabs, bottomView becomes footer and progressView becomes
 * emptyView.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding3.EmptyStateBaseBinding;
import app.binding3.ExpiredCourseBaseBinding;
import app.binding3.ButtonContainerBaseBinding;
import app.databinding4.ProgressLayoutBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ListButtonBinding extends ViewDataBinding {

    protected ListButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, EmptyStateBaseBinding header, ExpiredCourseBaseBinding headerTabs,
            MaterialButton button, ButtonContainerBaseBinding bottomView, ProgressLayoutBinding
            progressView, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.tabs = headerTabs;
        this.button = button;
        this.footer = bottomView;
        // emptyView is typed as ProgressLayoutBinding, so code using it works with the fields of
        // the progress layout.
        this.emptyView = progressView;
        this.list = list;
    }

    @NonNull
    public final EmptyStateBaseBinding header;

    @NonNull
    public final ExpiredCourseBaseBinding tabs;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ButtonContainerBaseBinding footer;

    @NonNull
    public final ProgressLayoutBinding emptyView;

    @NonNull
    public final RecyclerView list;

}
