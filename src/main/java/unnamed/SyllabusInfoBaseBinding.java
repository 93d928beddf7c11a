/*
 * Holds final references to the syllabus info views: an icon container and image, a title, total
 * and free test counts, a language text, and a tooltip layout with its text. A subclass sets them
 * once through the protected constructor, and no data variables are declared.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SyllabusInfoBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView freeTestCountTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout iconCl;
    @NonNull
    public final android.widget.ImageView iconIv;
    @NonNull
    public final android.widget.TextView languageInfo;
    @Nullable
    public final android.widget.LinearLayout tooltipLayout;
    @NonNull
    public final android.widget.TextView tooltipTv;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView totalTestTv;

    /**
     * The base setup runs first, as Java requires, and each view with a field then goes into the
     * field of the same name.
     */
    protected SyllabusInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView freeTestCountTv
        , androidx.constraintlayout.widget.ConstraintLayout iconCl
        , android.widget.ImageView iconIv
        , android.widget.LinearLayout iconLayout
        , android.widget.TextView languageInfo
        , android.widget.LinearLayout tooltipLayout
        , android.widget.TextView tooltipTv
        , android.widget.TextView titleTv
        , android.widget.TextView totalTestTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.freeTestCountTv = freeTestCountTv;
        this.iconCl = iconCl;
        this.iconIv = iconIv;
        this.languageInfo = languageInfo;
        this.tooltipLayout = tooltipLayout;
        this.tooltipTv = tooltipTv;
        this.titleTv = titleTv;
        this.totalTestTv = totalTestTv;
    }
}
