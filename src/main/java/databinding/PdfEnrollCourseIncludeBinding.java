/*
 * Wraps an already inflated view: bind looks up two TextViews under rootView by id, and the
 * constructor stores them with rootView, which getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the included layout pdf_enroll_course_include: the PDF screen's enroll bar (enroll
 * now, and start the demo).
 */
public final class PdfEnrollCourseIncludeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView enrollNowTv;
    @NonNull
    public final TextView startDemoBt;

    private PdfEnrollCourseIncludeBinding(@NonNull View rootView, @NonNull TextView enrollNowTv,
            @NonNull TextView startDemoBt) {
        this.rootView = rootView;
        this.enrollNowTv = enrollNowTv;
        this.startDemoBt = startDemoBt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfEnrollCourseIncludeBinding bind(@NonNull View rootView) {
        // Each findViewById result is cast to TextView by the constructor's parameter type;
        // another view type throws ClassCastException.
        return new PdfEnrollCourseIncludeBinding(rootView,
                rootView.findViewById(R.id.enroll_now_tv),
                rootView.findViewById(R.id.start_demo_bt));
    }
}
