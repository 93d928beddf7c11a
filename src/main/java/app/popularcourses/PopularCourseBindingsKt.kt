/*
 * Sets the text, spans, colors and visibility of course-card views from a Course or
 * PopularCourseViewModel. setCourseStatusText is the entry point for the status line. Live classes
 * go through setEnrollmentInfo, which splits on unlimited versus limited seats and may hand off to
 * setDaysLeftText for a countdown. Self-paced classes go through setSeatsInfo, which chooses among
 * the available, full and availability-info texts. Every branch treats a quantity of -1 as
 * unlimited seats and compares dates parsed with Common.parseDate from the class type's string
 * fields, using its curTime as the current moment instead of the device clock.
 */
@file:JvmName("PopularCourseBindingsKt")

package app.popularcourses

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.ThemeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.coursesCategory.ClassProperties
import com.dornerio.tbapp.models.coursesCategory.ClassType
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.resource_module.R
import imaging.ImageOptions

/**
 * Renders the price as a spannable. Both costs must parse as Int, or toInt throws
 * NumberFormatException. A new cost of zero or less shows the free label. Otherwise the new cost
 * is bold at the small size, and a positive old cost is appended at micro size with a
 * strikethrough.
 */
fun setPriceText(view: TextView, oldCost: String, newCost: String) {
    val textSize = (view.getContext().getResources().getDimension(R.dimen.text_size_small)).toInt()
    val textSizeMicro = (view.getContext().getResources().getDimension(R.dimen.text_size_micro)).toInt()

    if (newCost.toInt() > 0) {
        if (oldCost.toInt() > 0) {
            // With newCost "499" and oldCost "999" the text is "₹ 499 ₹ 999", 11 characters long.
            // The bold span covers indices 0 to 5 ("₹ 499") and the struck-out span covers 6 to 11
            // ("₹ 999"), skipping the separating space at index 5.
            val text = "\u20B9 $newCost \u20B9 $oldCost"
            view.setText(text, TextView.BufferType.SPANNABLE)
            // The text must be set with BufferType.SPANNABLE so that getText returns a Spannable;
            // with a plain buffer this cast would fail.
            val spannable = view.getText() as Spannable
            val firstLength = newCost.length
            // The 2 covers the rupee sign plus the space after it, so the span stops just before
            // the space that separates the two prices.
            val firstNumberEnd = firstLength + 2 // 2 is for rs symbol
            var span = AbsoluteSizeSpan(textSize)
            spannable.setSpan(span, 0, firstNumberEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val spanStyle = StyleSpan(Typeface.BOLD)
            spannable.setSpan(spanStyle, 0, firstNumberEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            span = AbsoluteSizeSpan(textSizeMicro)
            // Index firstLength + 2 is the separating space, so the struck-out price starts one
            // past it.
            val secondNumberStart = firstLength + 3
            spannable.setSpan(span, secondNumberStart, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val secondNumberEnd = text.length
            spannable.setSpan(StrikethroughSpan(), secondNumberStart, secondNumberEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        } else {
            val text = "\u20B9 $newCost"
            view.setText(text, TextView.BufferType.SPANNABLE)
            val spannable = view.getText() as Spannable
            val textEnd = text.length

            val span = AbsoluteSizeSpan(textSize)
            spannable.setSpan(span, 0, textEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val spanStyle = StyleSpan(Typeface.BOLD)
            spannable.setSpan(spanStyle, 0, textEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

    } else {
        // The free label gets the same small, bold styling as a lone price.
        val text = view.getContext().getString(R.string.free_uppercase)

        view.setText(text, TextView.BufferType.SPANNABLE)
        val spannable = view.getText() as Spannable
        val textEnd = text.length
        val span = AbsoluteSizeSpan(textSize)
        spannable.setSpan(span, 0, textEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val spanStyle = StyleSpan(Typeface.BOLD)
        spannable.setSpan(spanStyle, 0, textEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}


/**
 * The type match ignores case. GONE removes the icon from the layout instead of leaving a gap.
 */
fun setLiveClassIconVisibility(imageView: ImageView, classType: ClassType) {
    if (classType.type.equals("live class", ignoreCase = true)) {
        imageView.visibility = View.VISIBLE
    } else {
        imageView.visibility = View.GONE
    }
}

fun loadImage(view: ImageView, url: String?) {
    if (url != null) {
        var fileUrl: String = url
        if (!fileUrl.startsWith("http")) {
            if (fileUrl.startsWith("//")) {
                fileUrl = "http:$fileUrl"
            } else {
                fileUrl = "http://$fileUrl"
            }
        }
        var requestOptions = RequestOptions()
        // A solid color drawable from the placeholder_gray resource is shown while Glide loads the
        // image.
        var drawable = ColorDrawable(ContextCompat.getColor(view.context, R.color.placeholder_gray))
        requestOptions = requestOptions.placeholder(drawable)

        Glide.with(view.context)
            .load(fileUrl)
            .apply(requestOptions)
            .transition(ImageOptions.roundedCornersTransformation)
            .into(view)
        Log.d("glide", fileUrl)
    }
}

/**
 * The tag is visible only when the class type is a live class (case ignored) and showIxbeVexTag is
 * set; in every other case it is GONE.
 */
fun setIxbeVexTagVisibility(view: TextView, classProperties: ClassProperties) {
    if (classProperties.classType.type.equals(
            "live class",
            ignoreCase = true
        ) && classProperties.showIxbeVexTag
    ) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

/**
 * The checks run in order and the first match wins. The full test is strictly numPurchased >
 * quantity, so quantity 10 with numPurchased 10 is not reported as full and falls through to the
 * seatsAvailInfo check. INVISIBLE in the last branch keeps the view's space in the layout.
 */
fun setSeatsInfo(textView: TextView, allCourseViewModel: PopularCourseViewModel) {
    val course = allCourseViewModel.course
    val seatsAvailInfo = allCourseViewModel.course.classProperties.seatsAvailInfo
    if (course.quantity == -1) { //unlimited seats
        setSeatsAvailableText(textView, course)
    } else if (course.numPurchased > course.quantity) { // seats filled
        setSeatsFullText(textView, allCourseViewModel)
    } else if (seatsAvailInfo != null) { //seats info available
        setSeatsAvailabilityInfo(textView, course)
    } else {
        textView.visibility = View.INVISIBLE
    }
}

/**
 * Only a quantity of -1 selects the unlimited path; every other value, 0 included, goes to the
 * limited path.
 */
fun setEnrollmentInfo(textView: TextView, allCourseViewModel: PopularCourseViewModel) {
    if (allCourseViewModel.course.quantity == -1) {
        setUnlimitedEnrollmentInfo(textView, allCourseViewModel)
    } else {
        setLimitedSeatsEnrollmentInfo(textView, allCourseViewModel)
    }
}

/**
 * Shows a coral-red countdown only when the current time is on or before the last enrollment date
 * and the count from DateFormatting.getDaysDiffCeil is between 0 and 7 inclusive. Otherwise the
 * text stays cleared and the view is INVISIBLE. The parent must be a RelativeLayout, or the cast
 * throws ClassCastException.
 */
private fun setDaysLeftText(view: TextView, allCourseViewModel: PopularCourseViewModel) {
    val course = allCourseViewModel.course
    val classType = allCourseViewModel.course.classProperties.classType
    val classFrom = Common.parseDate(classType.classFrom)
    val classTill = Common.parseDate(classType.classTill)
    val lastEnrollmentDate = Common.parseDate(classType.lastEnrollmentDate)
    val currentTime = Common.parseDate(allCourseViewModel.course.classProperties.classType.curTime)
    var timeText: String = ""
    setDaysLeftText@ run {
        // The text is cleared first so that a hidden view never keeps an earlier countdown.
        view.text = ""
        var parentLayout: RelativeLayout = view.parent as RelativeLayout
        view.setTextColor(ContextCompat.getColor(view.context, com.dornerio.tbapp.libs.R.color.coral_red))

        if (course.quantity == -1) { //unlimited seats
            if (currentTime.compareTo(lastEnrollmentDate) <= 0) {
                val remaining = lastEnrollmentDate.time - currentTime.time
                DateFormatting.printTimeDifference(currentTime, lastEnrollmentDate)
                val daysLeft = DateFormatting.getDaysDiffCeil(lastEnrollmentDate, currentTime)
                // A count of 1 uses the singular string. A count of 0 or 2 through 7 fills the
                // {days} placeholder, so a count of 3 puts "3" into the template.
                if (daysLeft in 0..7) {
                    if (daysLeft == 1) {
                        timeText = view.context.getString(R.string.one_day_left)
                    } else {
                        timeText =
                            view.context.getString(R.string.days_left_to_enroll).replace("{days}", "$daysLeft")
                    }
                    //set the text view and layout params
                    view.text = timeText
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.INVISIBLE
                }
            } else {
                view.visibility = View.INVISIBLE
            }
        } else { //seats info available
            if (currentTime.compareTo(lastEnrollmentDate) <= 0) {
                val seatsLeft = course.quantity - course.numPurchased
                // With limited seats the countdown needs seats left: quantity 5 with numPurchased
                // 5 gives 0 and hides the view.
                if (seatsLeft <= 0) {
                    view.visibility = View.INVISIBLE
                } else if (seatsLeft >= 0) {
                    val remaining = lastEnrollmentDate.time - currentTime.time
                    DateFormatting.printTimeDifference(currentTime, lastEnrollmentDate)
                    val daysLeft = DateFormatting.getDaysDiffCeil(lastEnrollmentDate, currentTime)
                    DateFormatting.printTimeDifference(currentTime, lastEnrollmentDate)
                    if (daysLeft in 0..7) {
                        if (daysLeft == 1) {
                            timeText = view.context.getString(R.string.one_day_left)
                        } else {
                            timeText =
                                view.context.getString(R.string.days_left_to_enroll).replace("{days}", "$daysLeft")
                        }
                        //set the text view and layout params
                        view.text = timeText
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.INVISIBLE
                    }
                }
            } else {
                view.visibility = View.INVISIBLE
            }
        }
    }
}

/**
 * Returns without touching the view when the course's current time is past its last enrollment
 * date. With no seats left it shows the enrollment-over text in a fixed color. With seats left, a
 * time before classFrom shows the start date, and a time from classFrom through the deadline shows
 * either the countdown or the started-on date. allCourseViewModel.classType is the same object as
 * course.classProperties.classType, so both sets of parsed dates agree.
 */
private fun setLimitedSeatsEnrollmentInfo(view: TextView, allCourseViewModel: PopularCourseViewModel) {
    val classType = allCourseViewModel.classType
    val classFrom = Common.parseDate(classType.classFrom)
    val classTill = Common.parseDate(classType.classTill)
    val lastEnrollmentDate = Common.parseDate(classType.lastEnrollmentDate)
    val currentTime = Common.parseDate(classType.curTime)
    val course = allCourseViewModel.course
    val seatsLeft = course.quantity - course.numPurchased
    val courseCurrentTime =
        Common.parseDate(allCourseViewModel.course.classProperties.classType.curTime)
    val courseLastEnrollmentDate =
        Common.parseDate(allCourseViewModel.course.classProperties.classType.lastEnrollmentDate)
    val daysLeft = DateFormatting.getDaysDiffCeil(lastEnrollmentDate, currentTime)
    if (courseCurrentTime > courseLastEnrollmentDate) {
        return
    }
    if (seatsLeft <= 0) {
        //seats full
        view.text = view.context.getString(R.string.enrollment_over)
        view.setTextColor(Color.parseColor("#ED423E"))
    } else if (seatsLeft > 0) {
        //current time is before class starts
        if (courseCurrentTime < classFrom) {
            val timeString = view.context.getString(R.string.starts_from)
            // The date is formatted as "dd MMM, yyyy" and replaces the literal {date} placeholder
            // in the string resource.
            var fDate = Common.formatDateWithPattern(classFrom, "dd MMM, yyyy")
            val datePattern = "{date}"
            view.text = timeString.replace(datePattern, fDate)
            view.setTextColor(
                ThemeUtils.getThemeColor(
                    view.context,
                    R.attr.color_textTertiary
                )
            )
        } else if (courseCurrentTime >= classFrom && courseCurrentTime <= courseLastEnrollmentDate) {
            //current time is before last enrollment date
            if ((currentTime <= lastEnrollmentDate && (daysLeft in 0..7))) {
                setDaysLeftText(view, allCourseViewModel)
            } else {
                var fDate = Common.formatDateWithPattern(classFrom, "dd MMM, yyyy")
                val timeString = view.context.getString(R.string.started_on)
                val datePattern = "{date}"
                view.text = timeString.replace(datePattern, fDate)
                view.setTextColor(
                    ThemeUtils.getThemeColor(
                        view.context,
                        R.attr.color_textTertiary
                    )
                )
            }
        }
    }
}

/**
 * Follows the same order as the limited path without the seat check, but a time past the deadline
 * shows the enrollment-over text instead of leaving the view unchanged. Comparisons include the
 * deadline itself, so a current time equal to lastEnrollmentDate still counts as open.
 */
private fun setUnlimitedEnrollmentInfo(view: TextView, allCourseViewModel: PopularCourseViewModel) {
    val classType = allCourseViewModel.classType
    val classFrom = Common.parseDate(classType.classFrom)
    val classTill = Common.parseDate(classType.classTill)
    val lastEnrollmentDate = Common.parseDate(classType.lastEnrollmentDate)
    val currentTime = Common.parseDate(classType.curTime)
    val parentView = view.parent as RelativeLayout
    val daysLeft = DateFormatting.getDaysDiffCeil(lastEnrollmentDate, currentTime)
    if (currentTime.compareTo(lastEnrollmentDate) > 0) {
        view.text = view.context.getString(R.string.enrollment_over)
        view.setTextColor(Color.parseColor("#ED423E"))
    } else if (currentTime.compareTo(classFrom) < 0) {
        //current time is before class starts
        var fDate = Common.formatDateWithPattern(classFrom, "dd MMM, yyyy")
        val timeString = view.context.getString(R.string.starts_from)
        val datePattern = "{date}"
        view.text = timeString.replace(datePattern, fDate)
        view.setTextColor(
            ThemeUtils.getThemeColor(
                view.context,
                R.attr.color_textTertiary
            )
        )
    } else if (currentTime.compareTo(classFrom) >= 0 && currentTime.compareTo(lastEnrollmentDate) <= 0) {
        //current time is before last enrollment date
        if ((currentTime <= lastEnrollmentDate && (daysLeft in 0..7))) {
            setDaysLeftText(view, allCourseViewModel)
        } else {
            val fDate = Common.formatDateWithPattern(classFrom, "dd MMM, yyyy")
            val timeString = view.context.getString(R.string.started_on)
            val datePattern = "{date}"
            view.text = timeString.replace(datePattern, fDate)
            view.setTextColor(
                ThemeUtils.getThemeColor(
                    view.context,
                    R.attr.color_textTertiary
                )
            )
        }
    }
}


/**
 * Used for unlimited-seat courses. It shows seatsAvailInfo in the tertiary theme color when
 * present; otherwise it hides the view but keeps its space.
 */
fun setSeatsAvailableText(textView: TextView, course: Course) {
    val context = textView.context
    val seatsAvailInfo = course.classProperties.seatsAvailInfo
    val color = ThemeUtils.getThemeColor(context, R.attr.color_textTertiary)
    if (seatsAvailInfo != null) {
        textView.setTextColor(color)
        textView.text = seatsAvailInfo
        textView.visibility = View.VISIBLE
    } else {
        textView.visibility = View.INVISIBLE
    }

}

/**
 * After the enrollment deadline the text is emptied, the view stays VISIBLE and its color is left
 * as it was. Before the deadline the tertiary color is applied and the view shows seatsAvailInfo
 * or an empty string. No branch here hides the view.
 */
fun setSeatsAvailabilityInfo(textView: TextView, course: Course) {
    val classType = course.classProperties.classType
    val classFrom = Common.parseDate(classType.classFrom)
    val classTill = Common.parseDate(classType.classTill)
    val lastEnrollmentTime = Common.parseDate(classType.lastEnrollmentDate)
    val currentTime = Common.parseDate(classType.curTime)
    val seatsAvailInfo = course.classProperties.seatsAvailInfo
    if (currentTime.compareTo(lastEnrollmentTime) > 0) {
        textView.text = ""
        textView.visibility = View.VISIBLE
        return
    }
    textView.setTextColor(ThemeUtils.getThemeColor(textView.context, R.attr.color_textTertiary))

    //seats filling fast
    if (seatsAvailInfo != null) {
        textView.text = seatsAvailInfo
        textView.visibility = View.VISIBLE
    } else {
        textView.text = ""
        textView.visibility = View.VISIBLE
    }
}

/**
 * Always shows the seats-full string in a fixed color and forces the view visible.
 */
fun setSeatsFullText(textView: TextView, allCourseViewModel: PopularCourseViewModel) {
    val context = textView.context
    textView.text = context.getString(R.string.seats_full)
    textView.setTextColor(Color.parseColor("#ED423E"))
    textView.visibility = View.VISIBLE
}


/**
 * Self-paced courses use exactly the seat logic of setSeatsInfo.
 */
private fun setSelfPacedSeatsInfo(view: TextView, allCourseViewModel: PopularCourseViewModel) {
    setSeatsInfo(view, allCourseViewModel)
}

fun setDemoModuleVisibility(view: View, allCourseViewModel: PopularCourseViewModel) {
    if (allCourseViewModel.course.isDemoModuleAvail) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

/**
 * Only the types "live class" and "self paced" are handled, case ignored; any other type leaves
 * the view as it was. For live classes, visibility is forced to VISIBLE after setEnrollmentInfo
 * returns. This overrides any INVISIBLE set by setDaysLeftText, so the view may show empty text.
 */
fun setCourseStatusText(textView: TextView, allCourseViewModel: PopularCourseViewModel) {
    val classType = allCourseViewModel.course.classProperties.classType
    if (classType.type.equals("live class", ignoreCase = true)) {
        setEnrollmentInfo(textView, allCourseViewModel)
        textView.visibility = View.VISIBLE
    } else if ((classType.type.equals("self paced", ignoreCase = true))) {
        setSelfPacedSeatsInfo(textView, allCourseViewModel)
    }
}
