/*
 * Wraps an already inflated view and looks up its children by id; there is no inflate method and
 * no rebind state. bind searches rootView for seven views and passes them, with rootView itself,
 * to the private constructor, which only stores them. The view under course_info_hat_include is
 * handed to CourseInfoHatIncludeBinding.bind, so its nested views are found through that binding
 * rather than here.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dornerio.tbapp.R;

/**
 * Binding of the included layout pdf_buy_course_include: the PDF screen's buy bar (prices, days
 * left, coupon links, the referral note, the offer header and the buy button).
 */
public final class PdfBuyCourseIncludeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView newCostTv;
    @NonNull
    public final TextView oldCostTv;
    @NonNull
    public final TextView daysLeftTv;
    @NonNull
    public final TextView applyCouponTv;
    @NonNull
    public final TextView removeCouponTv;
    /**
     * Typed as plain View, so any view class under referral_info_layout is accepted.
     */
    @NonNull
    public final View referralInfoLayout;
    @NonNull
    public final CourseInfoHatIncludeBinding courseInfoHatInclude;
    @NonNull
    public final TextView buyCourseTv;

    private PdfBuyCourseIncludeBinding(@NonNull View rootView, @NonNull TextView newCostTv,
            @NonNull TextView oldCostTv, @NonNull TextView daysLeftTv, @NonNull TextView applyCouponTv,
            @NonNull TextView removeCouponTv, @NonNull View referralInfoLayout,
            @NonNull CourseInfoHatIncludeBinding courseInfoHatInclude, @NonNull TextView buyCourseTv) {
        this.rootView = rootView;
        this.newCostTv = newCostTv;
        this.oldCostTv = oldCostTv;
        this.daysLeftTv = daysLeftTv;
        this.applyCouponTv = applyCouponTv;
        this.removeCouponTv = removeCouponTv;
        this.referralInfoLayout = referralInfoLayout;
        this.courseInfoHatInclude = courseInfoHatInclude;
        this.buyCourseTv = buyCourseTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The view that was passed to bind, not a newly inflated one.
        return rootView;
    }

    @NonNull
    public static PdfBuyCourseIncludeBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and its descendants. Each result is cast to the
        // constructor's parameter type, so a view that is not a TextView under a TextView id
        // throws ClassCastException here.
        return new PdfBuyCourseIncludeBinding(rootView,
                rootView.findViewById(R.id.new_cost_tv),
                rootView.findViewById(R.id.old_cost_tv),
                rootView.findViewById(R.id.days_left_tv),
                rootView.findViewById(R.id.apply_coupon_tv),
                rootView.findViewById(R.id.remove_coupon_tv),
                rootView.findViewById(R.id.referral_info_layout),
                CourseInfoHatIncludeBinding.bind(rootView.findViewById(R.id.course_info_hat_include)),
                rootView.findViewById(R.id.buy_course_tv));
    }
}
