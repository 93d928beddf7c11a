package pollresult

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The result line of a live poll answer: its title (right, wrong, skipped), the student's name,
 * the icon, the correct options of a multiple-answer question and the share of students who got
 * it right.
 */
data class ResultStatItem(
    @StringRes val title: Int,
    val userName: String,
    @DrawableRes val icon: Int,
    val maco: List<Int>? = null,
    val percentage: String? = null
)
