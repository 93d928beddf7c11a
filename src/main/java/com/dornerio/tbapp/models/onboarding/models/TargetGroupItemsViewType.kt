package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep

/**
 * The target group row of an exam category page: the groups shown at once (mainCategory, which
 * ends with a "View More" entry when there are more) and the rest behind it (moreCategory).
 */
@Keep
data class TargetGroupItemsViewType(
    val mainCategory: ArrayList<TargetCategoryItem>,
    val moreCategory: ArrayList<TargetCategoryItem>
)
