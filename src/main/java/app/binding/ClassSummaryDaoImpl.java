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
 * Base of the bindings that share these views: CourseItemBinding. The course card's view holder
 * reads them as a ThreeTextBinding (the logo, then the start date, title and live tag).
 */
public abstract class ClassSummaryDaoImpl extends ThreeTextBinding {
    @NonNull
    public final android.widget.ImageView courseIv;

    @NonNull
    public final android.widget.TextView courseStartDateTv;

    @NonNull
    public final android.widget.TextView courseTitleTv;

    @NonNull
    public final android.widget.TextView liveDurationCountTv;

    protected ClassSummaryDaoImpl(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView courseIv,
            android.widget.TextView courseStartDateTv,
            android.widget.TextView courseTitleTv,
            android.widget.TextView liveDurationCountTv) {
        super(_bindingComponent, _root, _localFieldCount, courseIv, courseStartDateTv, courseTitleTv, liveDurationCountTv);
        this.courseIv = courseIv;
        this.courseStartDateTv = courseStartDateTv;
        this.courseTitleTv = courseTitleTv;
        this.liveDurationCountTv = liveDurationCountTv;
    }
}
