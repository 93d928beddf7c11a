package targets

import com.dornerio.tbapp.models.onboarding.SuperGroupInfo

/**
 * A target was picked in an onboarding list: what the shared view model needs to add it to the
 * selection, and the count to show (the row position when the list gives it).
 */
class AddTargetEvent(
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
    var subtitle: String? = null
    var status: String? = null
}
