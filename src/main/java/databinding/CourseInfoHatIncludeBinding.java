/*
 * Holds direct references to the watch icon and two text views of an included layout, each found
 * once by id. bind is the only way to build an instance, from an already inflated root, and
 * getRoot returns that same root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the included layout course_info_hat_include: the offer header above a course's price
 * (the offer icon, its countdown and the discount).
 */
public final class CourseInfoHatIncludeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView watchIv;
    @NonNull
    public final TextView offerTimeTv;
    @NonNull
    public final TextView percentOfTv;

    private CourseInfoHatIncludeBinding(@NonNull View rootView, @NonNull ImageView watchIv,
            @NonNull TextView offerTimeTv, @NonNull TextView percentOfTv) {
        this.rootView = rootView;
        this.watchIv = watchIv;
        this.offerTimeTv = offerTimeTv;
        this.percentOfTv = percentOfTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseInfoHatIncludeBinding bind(@NonNull View rootView) {
        // findViewById searches the whole subtree under rootView, so the ids may sit at any depth.
        // rootView itself is kept for getRoot.
        return new CourseInfoHatIncludeBinding(rootView,
                rootView.findViewById(R.id.watch_iv),
                rootView.findViewById(R.id.offer_time_tv),
                rootView.findViewById(R.id.percent_of_tv));
    }
}
