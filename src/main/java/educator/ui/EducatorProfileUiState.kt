/*
 * Holds one immutable snapshot of an educator profile screen; every field has a default, so the
 * no-argument constructor gives an empty state.
 */
package educator.ui

import mitaro.CoachingInfo
import mitaro.Educator
import mitaro.PurchaseState

data class EducatorProfileUiState(
    val facultyBio: Educator? = null,
    val error: String? = null,
    val showLoading:Boolean? = false,
    val goalMeta:CoachingInfo? = null,
    val uiComponents: List<Any>? = null,
    val purchaseState: PurchaseState? = null,
)
