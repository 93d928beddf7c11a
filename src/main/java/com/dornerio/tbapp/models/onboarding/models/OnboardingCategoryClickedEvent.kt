package com.dornerio.tbapp.models.onboarding.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A super group (or state) picked on the onboarding screen: which one, how to show it, and the
 * kind of exams it lists. superGroupSubtitle, startColor and fromAddMoreExams are set by the
 * screens that open the category; startColor, the end of the category page's header gradient,
 * is white for those that set none.
 */
@Keep
@Parcelize
class OnboardingCategoryClickedEvent(
    val id: String,
    var title: String,
    var logo: String,
    val examType: ExamType,
    var superGroupSubtitle: String? = null,
    var startColor: String? = "#FFFFFF",
    var fromAddMoreExams: Boolean = false
) : Parcelable {
    val type: ExamType get() = examType
    val superGroupID: String get() = id
    var superGroupName: String
        get() = title
        set(value) { title = value }
    var superGroupLogo: String
        get() = logo
        set(value) { logo = value }
    val isFromAddMoreExams: Boolean get() = fromAddMoreExams

    companion object {
        enum class ExamType {
            TYPE_STATE,
            TYPE_NORMAL_TARGET,
            TYPE_SKILL,
            TYPE_SEARCH
        }
    }
}
