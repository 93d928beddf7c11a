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
    public final com.google.android.material.appbar.CollapsingToolbarLayout content;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout comingSoonCl;

    @NonNull
    public final app.databinding5.IncludedHeaderBinding headerBinding;

    @NonNull
    public final app.databinding5.PagerBinding header;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout toolbarActionbar;

    @NonNull
    public final android.view.View examFragmentLoader;

    @NonNull
    public final app.databinding5.ProfileBinding view10;

    @NonNull
    public final app.binding3.ButtonContainerBaseBinding view11;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;

    @NonNull
    public final app.databinding5.ExamHeaderBinding view13;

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
            com.google.android.material.appbar.CollapsingToolbarLayout content,
            androidx.constraintlayout.widget.ConstraintLayout comingSoonCl,
            app.databinding5.IncludedHeaderBinding headerBinding,
            app.databinding5.PagerBinding header,
            androidx.coordinatorlayout.widget.CoordinatorLayout toolbarActionbar,
            android.view.View examFragmentLoader,
            app.databinding5.ProfileBinding view10,
            app.binding3.ButtonContainerBaseBinding view11,
            com.google.android.material.tabs.TabLayout tabs,
            app.databinding5.ExamHeaderBinding view13) {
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
        this.view10 = view10;
        this.collapsingToolbar = content;
        this.contentLayout = comingSoonCl;
        this.coordinatorLayout = toolbarActionbar;
        this.loadingBinding = header;
        this.shimmerBinding = view13;
        this.toolbarBinding = view10;
        this.contentBinding = view11;
        this.view11 = view11;
        this.tabs = tabs;
        this.view13 = view13;
    }
}
