package targets

import com.dornerio.tbapp.models.onboarding.SuperGroupInfo

/**
 * An exam target the user has selected during onboarding. Two targets are equal when their ids
 * are, so a list of selections can be searched with a target built from an id alone.
 */
data class OnboardingTarget(val id: String) {
    var name: String = ""
    var icon: String? = null
    var superGroups: List<SuperGroupInfo>? = null
    var description: String? = null
    var status: String? = null
}
