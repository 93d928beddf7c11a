package targets

import com.dornerio.tbapp.models.onboarding.SuperGroupInfo

/**
 * A selected target was tapped again to remove it from the onboarding selection.
 */
class AddTargetWithAnalyticsEvent(
    val id: String,
    title: String,
    logo: String?,
    superGroupInfo: List<SuperGroupInfo>?,
    val count: Int = 0,
    val isState: Boolean = false,
    val isEnrolled: Boolean = false
) {
    val name: String = title
    val icon: String? = logo
    val superGroups: List<SuperGroupInfo>? = superGroupInfo
    var status: String? = null
}
