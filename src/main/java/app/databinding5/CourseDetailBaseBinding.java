/*
 * Holds the views and included bindings of a detail screen: the app bar, background image, add
 * button, tab strip, loader, coming-soon panel, header includes, the no-network include and the
 * pager content. The protected constructor keeps each argument in a public final field. It then
 * stores seven of the same objects a second time in protected fields under the names the subclass
 * reads. Nothing here inflates or binds a layout, so instances come only from a subclass that
 * passes every view and include to this constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ExamFragmentBinding3.
 */
public abstract class CourseDetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final android.widget.ImageView bgIv;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnAddExam;

    @NonNull
    public final app.databinding5.PagerBinding content;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout comingSoonCl;

    @NonNull
    public final app.databinding5.IncludedHeaderBinding headerBinding;

    @NonNull
    public final app.databinding5.ProfileBinding header;

    @NonNull
    public final app.databinding5.ExamHeaderBinding toolbarActionbar;

    @NonNull
    public final android.view.View examFragmentLoader;

    @NonNull
    public final app.binding3.ButtonContainerBaseBinding noNetwork;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;

    /** The same views and included bindings under the names ExamFragmentBinding3 uses. */
    @NonNull
    protected final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    protected final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    protected final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    @NonNull
    protected final ViewDataBinding loadingBinding;

    @NonNull
    protected final ViewDataBinding shimmerBinding;

    @NonNull
    protected final ViewDataBinding toolbarBinding;

    @NonNull
    protected final ViewDataBinding contentBinding;

    protected CourseDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBar,
            android.widget.ImageView bgIv,
            com.google.android.material.button.MaterialButton btnAddExam,
            com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
            androidx.constraintlayout.widget.ConstraintLayout comingSoonCl,
            app.databinding5.IncludedHeaderBinding headerBinding,
            app.databinding5.PagerBinding content,
            androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
            android.view.View examFragmentLoader,
            app.databinding5.ProfileBinding header,
            app.binding3.ButtonContainerBaseBinding noNetwork,
            com.google.android.material.tabs.TabLayout tabs,
            app.databinding5.ExamHeaderBinding toolbarActionbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bgIv = bgIv;
        this.btnAddExam = btnAddExam;
        this.content = content;
        this.comingSoonCl = comingSoonCl;
        this.headerBinding = headerBinding;
        this.header = header;
        this.toolbarActionbar = toolbarActionbar;
        this.examFragmentLoader = examFragmentLoader;
        this.noNetwork = noNetwork;
        this.tabs = tabs;
        // collapsingToolbar and coordinatorLayout have no public field of their own and are
        // reachable only through these protected fields.
        this.collapsingToolbar = collapsingToolbar;
        // contentLayout is the comingSoonCl view itself, not a separate layout, so hiding or
        // changing one changes the other.
        this.contentLayout = comingSoonCl;
        this.coordinatorLayout = coordinatorLayout;
        // The four protected include fields alias the public ones: loadingBinding is content,
        // shimmerBinding is toolbarActionbar, toolbarBinding is header and contentBinding is
        // noNetwork. Because they are typed as plain ViewDataBinding, code that uses them sees
        // only the base binding API and must cast to reach an include's own views.
        this.loadingBinding = content;
        this.shimmerBinding = toolbarActionbar;
        this.toolbarBinding = header;
        this.contentBinding = noNetwork;
    }
}
