/*
 * Holds final references to a skill row's views for a subclass binding. These are the title and
 * progress texts, a tooltip made of an icon, a text and their container, three progress bars named
 * high, low and medium, and two outer layouts. The subclass finds the views and passes them to the
 * constructor, which stores each one as given.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings that share these views: SkillItemBinding.
 */
public abstract class SkillProgressBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout3;

    @NonNull
    public final android.widget.LinearLayout personalitySkillItemProgressLl;

    @NonNull
    public final android.widget.ImageView skillInfoTooltipIv;

    @NonNull
    public final android.widget.LinearLayout skillInfoTooltipLl;

    @NonNull
    public final android.widget.TextView skillInfoTooltipTv;

    /**
     * These are three separate ProgressBar fields. The constructor takes them in the order high,
     * low, medium, and because all three share one type, a swapped argument still compiles.
     */
    @NonNull
    public final android.widget.ProgressBar skillItemProgressHighPb;

    @NonNull
    public final android.widget.ProgressBar skillItemProgressLowPb;

    @NonNull
    public final android.widget.ProgressBar skillItemProgressMediumPb;

    @NonNull
    public final android.widget.TextView skillPrgressTv;

    @NonNull
    public final android.widget.TextView skillTitleTv;

    /**
     * Parameters run in alphabetical order of field name, matching the assignment order.
     * ViewDataBinding is set up before any field is stored.
     */
    protected SkillProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout3,
            android.widget.LinearLayout personalitySkillItemProgressLl,
            android.widget.ImageView skillInfoTooltipIv,
            android.widget.LinearLayout skillInfoTooltipLl,
            android.widget.TextView skillInfoTooltipTv,
            android.widget.ProgressBar skillItemProgressHighPb,
            android.widget.ProgressBar skillItemProgressLowPb,
            android.widget.ProgressBar skillItemProgressMediumPb,
            android.widget.TextView skillPrgressTv,
            android.widget.TextView skillTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout3 = constraintLayout3;
        this.personalitySkillItemProgressLl = personalitySkillItemProgressLl;
        this.skillInfoTooltipIv = skillInfoTooltipIv;
        this.skillInfoTooltipLl = skillInfoTooltipLl;
        this.skillInfoTooltipTv = skillInfoTooltipTv;
        this.skillItemProgressHighPb = skillItemProgressHighPb;
        this.skillItemProgressLowPb = skillItemProgressLowPb;
        this.skillItemProgressMediumPb = skillItemProgressMediumPb;
        this.skillPrgressTv = skillPrgressTv;
        this.skillTitleTv = skillTitleTv;
    }
}
