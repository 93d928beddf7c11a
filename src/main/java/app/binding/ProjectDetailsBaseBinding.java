/*
 * Keeps nine views of a project-details layout as public final fields: three ConstraintLayouts,
 * two image views and four text views. A concrete subclass finds them by id and passes them in one
 * constructor call. This class adds no factories, variables or rebinding, so view lookup and
 * dirty-flag handling are left to the subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: ProjectDetailsBinding.
 */
public abstract class ProjectDetailsBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomProjectInfoCl;

    @NonNull
    public final android.widget.TextView capstoneProjectTv;

    @NonNull
    public final android.widget.ImageView courseProjectIv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout innerDarkCl;

    @NonNull
    public final android.widget.ImageView knowMoreIv;

    @NonNull
    public final android.widget.TextView knowMoreTv;

    @NonNull
    public final android.widget.TextView projectDescTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout projectDetailsUpperCl;

    @NonNull
    public final android.widget.TextView projectTitleTv;

    /**
     * Parameters follow the alphabetical order of the field names, so a subclass must pass the
     * views in that order rather than in layout order.
     */
    protected ProjectDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout bottomProjectInfoCl,
            android.widget.TextView capstoneProjectTv,
            android.widget.ImageView courseProjectIv,
            androidx.constraintlayout.widget.ConstraintLayout innerDarkCl,
            android.widget.ImageView knowMoreIv,
            android.widget.TextView knowMoreTv,
            android.widget.TextView projectDescTv,
            androidx.constraintlayout.widget.ConstraintLayout projectDetailsUpperCl,
            android.widget.TextView projectTitleTv) {
        // The fields take the views exactly as passed, and the @NonNull marks expect the subclass
        // to supply every one.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomProjectInfoCl = bottomProjectInfoCl;
        this.capstoneProjectTv = capstoneProjectTv;
        this.courseProjectIv = courseProjectIv;
        this.innerDarkCl = innerDarkCl;
        this.knowMoreIv = knowMoreIv;
        this.knowMoreTv = knowMoreTv;
        this.projectDescTv = projectDescTv;
        this.projectDetailsUpperCl = projectDetailsUpperCl;
        this.projectTitleTv = projectTitleTv;
    }
}
